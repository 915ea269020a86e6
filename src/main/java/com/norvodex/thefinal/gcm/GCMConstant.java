package com.norvodex.thefinal.gcm;

/**
 * this class is gcm constant class that contain data that is need to work gcm operation in application.
 */
public class GCMConstant
{
    public final static String PROJECTNUMBER = "YOUR_GCM_PROJECT_NUMBER";
    /**
     * Integer status codes for success and error. SUCESS is the string form of success.
     */
    public final static int INTSUCESS = 1;
    public final static int INTERROR = -1;
    public static final String USERDATA = "userdata";
    public static final String GCMDB = "GCMDATA";
    public final static String SUCESS = "1";
}
