/*
 * Stateless helpers: great-circle distance between two coordinate pairs, in-place black-and-white
 * filtering of a 640x480 frame buffer, saving and reloading one string in a fixed file, swapping
 * "&" with a "[s2]" marker, and appending device and client IDs to a URL. The methods don't call
 * one another; only saveMem and loadMem share state, the file one writes and the other reads.
 */
package com.free.thesecondspace;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;

public class PublicFunction {
	
	/**
	 * Radius in metres, so GetDistance returns metres.
	 */
	private static double EARTH_RADIUS = 6378137;
    private static double rad(double d)
    {
       return d * Math.PI / 180.0;
    }
    public static double GetDistance(double lat1, double lng1, double lat2,
             double lng2)
    {
       double radLat1 = rad(lat1);
       double radLat2 = rad(lat2);
       double a = radLat1 - radLat2;
       double b = rad(lng1) - rad(lng2);
       // Haversine formula: s is the central angle in radians between the two points.
       double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
        Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
       s = s * EARTH_RADIUS;
       // Rounds to four decimals, e.g. 1234.56789 becomes 12345678.9, rounds to 12345679, and
       // returns 1234.5679.
       s = Math.round(s * 10000) / 10000.0;
       return s;
    }
    
    public byte[] ColorFilter(byte[] data)
    {
		// set the chroma plane after the 640x480 luma plane to neutral
		for(int i=307200; i<=460799; i++) { data[i]=-128; }
		
		// threshold the luma plane to black or white
		for(int i=0; i<=307199; i++)
		{
			 // Bytes are signed, so only unsigned values 0 to 81 turn black (0); 82 to 255 read as
			 // 82..127 or negatives and turn white (-1).
			 if( data[i]<82 && data[i]>-1 ) { data[i]=0;} else{ data[i]=-1;}
		}
		
		for(int i=1280; i<=307199; i++)
		{
		   // A black pixel is cleared only when its left, right, upper and lower neighbours (640
		   // bytes apart) are all white.
		   if( data[i+1]== -1 && data[i]== 0  && data[i-1]==-1 && data[i+640]== -1 && data[i-640]== -1)
		   {
			   // clear an isolated black pixel
			   data[i]=-1;
		   }
		}
		
		return data;
    }
    
    
    public void saveMem(String ContextString)
    {
    	try (FileOutputStream fout = new FileOutputStream("/sdcard/mem.tts")) {
    	        // getBytes uses the platform default charset.
    	        fout.write(ContextString.getBytes());  
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
    }
    public String loadMem()
    {
    	String ContextString="";
    	try (FileReader fr = new FileReader("/sdcard/mem.tts");
		        BufferedReader br = new BufferedReader(fr)) {
		        String temp;
		        for(temp=br.readLine(); temp !=null; temp=br.readLine())
		        {
		        	// Lines are joined without separators, so newlines in the saved text are lost;
		        	// a missing file yields "".
		        	ContextString +=temp;
		        }
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
    	
    	return ContextString;
    }
    
    public String replace_Chr(String input,int way)
    {
    	String FinalString="";
    	switch(way)
    	{
    	case 1: FinalString=input.replace("&", "[s2]"); break;
    	case 2: FinalString=input.replace("[s2]", "&"); break;
    	}
    	// Any way other than 1 or 2 returns "".
    	return FinalString;
    }
    
    public String URL_parameter_process(String URL,String DeviceID,String ClientID)
    {
    	String FinalUrlString;
    	try
    	{
    		FinalUrlString="";
    		
    		int Chk=0;
    		for(int i=1;i<=URL.length();i++) if(String.valueOf(URL.charAt(i-1)).equals("?")) { Chk=1;}
    		// Chk is 0 with no "?", 1 with a "?", and 2 when the URL also ends in "&" or "?", so
    		// no extra separator is added.
    		if(String.valueOf(URL.charAt(URL.length()-1)).equals("&") && Chk==1) { Chk=2;}
    		if(String.valueOf(URL.charAt(URL.length()-1)).equals("?") && Chk==1) { Chk=2;}
    		switch(Chk)
    		{
    		case 0:FinalUrlString=URL+"?DeviceID="+DeviceID+"&ClientID="+ClientID;break;
    		case 1:FinalUrlString=URL+"&DeviceID="+DeviceID+"&ClientID="+ClientID;break;
    		case 2:FinalUrlString=URL+"DeviceID="+DeviceID+"&ClientID="+ClientID;break;
    		}
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    		// An empty URL makes charAt(-1) throw, ending here.
    		FinalUrlString=URL+"? ERROR: "+e;
    	}
    	return FinalUrlString;
    }
    
}
