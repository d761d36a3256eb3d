/*
 * Constants shared across the app: string key names for user, location and search values, a debug
 * flag, the yuan sign, two default coordinate values and int request codes for permissions.
 */
package lxkj.com.zhuangxiu;

public class AppConsts {
    /**
     * A compile-time constant, so code that branches on it is built with the debug path always on;
     * changing it needs a rebuild.
     */
    public final static boolean DEBUG = true;
    //人民币符号
    public final static String RMB = "¥";

    public final static String UID = "uid";
    public final static String PHONE = "phone";
    public final static String USERNAME = "username";
    public final static String USERHEAD = "userhead";        //头像
    public final static String USERBALANCE = "userbalance";        //余额
    public final static String STREET = "street";
    public final static String DISTRICT = "district";
    public final static String CITY = "city";
    public final static String CITYID = "cityid";
    public final static String CURRENTCITY = "currentcity";
    public final static String CURRENTCITYID = "currentcityid";
    public final static String DEFAULTCITYID = "defaultcityid";
    public final static String LOCALCITY = "localCity";
    public final static String ADDRESS = "address";
    public final static String HISTORY = "history";
    public final static String LAT = "lat";
    public final static String LNG = "lng";
    /**
     * Unlike the key constants around them, these two hold numeric strings rather than key names,
     * so callers must parse them before using them as numbers.
     */
    public final static String DEFAULTLAT = "39.91095";
    public final static String DEFAULTLNG = "116.403981";
    public final static String LOGINBG = "loginbg";
    public final static String KEYWOED = "keyword";
    public final static String KEFU = "kefu";
    public final static String ISNEW = "isnew";
    public final static String ISVIP = "isvip";
    public final static String ISHASADDRESS = "ishasaddress";

    //权限值
    public final static int PMS_LOCATION = 1003;//定位
    /**
     * The four permission codes are distinct, running 1003 to 1006.
     */
    public final static int PMS_CONTACTS = 1004;//通讯录
    public final static int PMS_CAMERA = 1005;//相机，文件读写
    public final static int PMS_TELL = 1006;//通话

}
