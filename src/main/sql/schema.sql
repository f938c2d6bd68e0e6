-- The database that the app's SQL runs on (see shared contract: column order matters for SELECT *).
DROP TABLE IF EXISTS sys, space, account, ardata, urlresource, urlresourcePIC, pictureData, TSS40_imagedata;

CREATE TABLE sys (tag VARCHAR(32) PRIMARY KEY, value VARCHAR(255));
CREATE TABLE space (spaceNum VARCHAR(16) PRIMARY KEY, indexurl TEXT, class VARCHAR(8),
  TSS40_R_value VARCHAR(16), Gps_Resolution VARCHAR(16), admpass VARCHAR(64));
CREATE TABLE account (account VARCHAR(64));
CREATE TABLE ardata (UID INT AUTO_INCREMENT PRIMARY KEY, space VARCHAR(16), gpsX VARCHAR(32),
  gpsY VARCHAR(32), N VARCHAR(32), G VARCHAR(32), class VARCHAR(8), content TEXT,
  stamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP, timsort VARCHAR(32));
CREATE TABLE urlresource (UID INT AUTO_INCREMENT PRIMARY KEY, space VARCHAR(16), class VARCHAR(8),
  content TEXT, h VARCHAR(1) DEFAULT 'h');
CREATE TABLE urlresourcePIC (picID INT AUTO_INCREMENT PRIMARY KEY, space VARCHAR(16), url TEXT,
  positionXY VARCHAR(32), sizeWH VARCHAR(32), h VARCHAR(1) DEFAULT 'h');
CREATE TABLE pictureData (artmuseumNum VARCHAR(16), artmuseumPicture VARCHAR(16), artmuseumURL TEXT,
  positionXY VARCHAR(32), sizeWH VARCHAR(32), artmuseumData1 TEXT, artmuseumData2 TEXT,
  artmuseumData3 TEXT, artmuseumData4 TEXT, artmuseumData5 TEXT, h VARCHAR(1));
CREATE TABLE TSS40_imagedata (spaceNum VARCHAR(16), imgresourceID VARCHAR(16), content TEXT,
  positionXY VARCHAR(32), sizeWH VARCHAR(32), data TEXT, h VARCHAR(1));

INSERT INTO sys (tag, value) VALUES ('ver', '1'), ('webVer', '1'), ('netchk', '1'),
  ('arCCR', '0.9'), ('GpsArea', '20');
