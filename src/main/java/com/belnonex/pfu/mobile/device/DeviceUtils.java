package com.belnonex.pfu.mobile.device;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p> Description			 Static utility methods for the device password, IPv4 addresses and string checks 
 **/
class DeviceUtils {

    /**
     * <p> Description			: Create a 48-byte password block.
     * Each character is added to the matching character of the key plus 11, the decimal
     * text of every sum is appended, and the result is padded with zeros up to 48 bytes.
     * 
     * @param password 				password
     * @return					the encoded password, or null if the password is null, empty or longer than 16 characters
     **/  
	public static synchronized byte[] encodePassword(String password)
	{		
		PFULog.getInstance().addLog("", "Method : Begin", 3);		
		
		if(null == password){
			PFULog.getInstance().addLog("",
					" password null " + "End", 3);
			return null;

		}else{
			if ((password.length() == 0) || (password.length() > 16)) {  

				PFULog.getInstance().addLog("",
						" password length error " + "End", 3);
				return null;
			} 
		}
		
		// Yen and won signs are sent as backslashes
		if(password.indexOf('\u00a5')>=0){
			password = password.replace(password.charAt(password.indexOf('\u00a5')),'\\');
		}
		if(password.indexOf('\u20a9')>=0){
			password = password.replace(password.charAt(password.indexOf('\u20a9')),'\\');
		}

		
		StringBuffer buffer2 = new StringBuffer();		
		byte[] aTem;  
		
		for (int ltmp=0; ltmp < password.length(); ltmp++)
		{
			buffer2.append(Integer.toString(password.charAt(ltmp)+"PLACEHOLDER_KEY_".charAt(ltmp)+11));
		}
		
		aTem = buffer2.toString().getBytes();
		ByteBuffer objBufferResult = ByteBuffer.allocate(48);
		objBufferResult.put(aTem);
		if (aTem.length < 48)
		{
			for (int ikl=aTem.length; ikl < 48; ikl++) 
			{
				objBufferResult.put((byte)0);
			}	
		}
		PFULog.getInstance().addLog("", "Method : End", 3);		
		return objBufferResult.array();
	}
	
	/**
	 * <p> description          Verify the string is a valid IPV4 address
	 * @param ipvString			 The string verify
	 * @return                   validated
	 **/
	public static boolean isValidIpv4(String ipvString)
	{     
		PFULog.getInstance().addLog(
				"", "Method : Begin", 3);
		boolean isValid = false;
		if (ipvString == null) {
			return false;
		}
		if(ipvString.equals("")){
			return false;
		}
		String regex = "(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})";       
		Pattern p = Pattern.compile(regex);       
		Matcher m = p.matcher(ipvString);      
		if(m.matches()){  
			PFULog.getInstance().addLog(
					"", "Method : End", 3);      
			isValid = true;        
		} else{    
			PFULog.getInstance().addLog(
					"", "Method : End", 3);      
			isValid = false;        
		}       
		return isValid; 
	}
	
	
	static boolean hasNonPrintable(String aStr)
	{
		if((aStr == null)||("".equals(aStr))){
			return false;
		}else{
			char[] sorce = new char[aStr.length()];
			aStr.getChars(0, aStr.length(), sorce, 0);
			for(int i=0;i<sorce.length;i++){
				if((sorce[i]<' ')||(sorce[i]>'~')){
					return true;
				}
			}
		}
		return false;
	}
}
