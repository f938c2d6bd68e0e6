#!/usr/bin/env bash
# Starts MariaDB (Debian's mariadb-server) and lays the app's database anew from the schema.
set -e
cd "$(dirname "$0")/../.."
service mariadb start >/dev/null
mysql -e "CREATE DATABASE IF NOT EXISTS thesecondspace CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS 'thesecondspace'@'localhost' IDENTIFIED BY 'thesecondspace';
  GRANT ALL ON thesecondspace.* TO 'thesecondspace'@'localhost';"
mysql thesecondspace < src/main/sql/schema.sql
