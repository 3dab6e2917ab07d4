/*
 * Gson data classes for the camera location service response. The outer type mirrors the response
 * object, with its Result text and CameraLocation array. CameraLocation holds one location record;
 * Gson fills its fields by matching JSON keys to field names, and CameraHistoryAdapter reads them
 * through the getters. Field names therefore carry the exact key spelling and case, such as
 * ps_name and PoliceStationName, and renaming a field changes which key fills it.
 */
package com.info.CitizenEye;

import java.io.Serializable;
import java.util.List;

/**
 * Has the shape of the whole response: a Result string and a list of records under the
 * CameraLocation key.
 */
public class CameraHistoryDto {

    /**
     * Capitalized to match the Result key. It holds text such as True, False or No Record Found,
     * the values the activity checks for.
     */
    private String Result;
    /**
     * The field name doubles as the JSON key and equals the nested class's simple name. It is null
     * when the key is absent.
     */
    private List<CameraLocation> CameraLocation;

    public List<CameraLocation> getCameraLocation() {
        return CameraLocation;
    }

    public void setCameraLocation(List<CameraLocation> CameraLocation) {
        this.CameraLocation = CameraLocation;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    /**
     * Serializable lets a record be placed in an Intent or Bundle extra. When a key is missing
     * from the JSON, string fields stay null and primitive fields keep 0 or false.
     */
    public static class CameraLocation implements Serializable {

        private String locationarea;
        private String ps_name;
        /**
         * The id fields are ints, so a non-numeric value under one of these keys makes Gson fail
         * the whole array conversion.
         */
        private int locationareaid;
        private int ps_id;
        private boolean isactive;
        /**
         * Coordinates are kept as strings, and the adapter pastes them unchanged into the map
         * query.
         */
        private String longitude;
        private String mobilenumber;
        private String color;
        private String name;
        private String locationtype;
        /**
         * Holds only the file name. The adapter adds a fixed base URL in front before loading the
         * image.
         */
        private String qrcodeimage;
        private String cameraapplicationdetail;
        private String cameraname;
        /**
         * The adapter reads this through getIsinternet, and isIsinternet returns the same field.
         */
        private boolean isinternet;
        private String password;
        /**
         * Kept as the raw text from the service and formatted for display by
         * CommanFunction.getDateInTextFormat.
         */
        private String createddate;
        private String ownername;
        private String shopname;
        private int cityid;
        private String pocname;
        private String poccontactno;
        private String username;
        /**
         * portno and noofcamera are strings, so the adapter displays them exactly as sent, with no
         * numeric parsing.
         */
        private String portno;
        private String cameraurl;
        private String noofcamera;
        private String location;
        private String latitude;
        private String pocemailid;
        private int cctvcameralocationid;
        private int userid;
        /**
         * Capitalized, unlike the other fields, because the field name must equal its JSON key.
         */
        private String PoliceStationName;

        public String getPoliceStationName() {
            return PoliceStationName;
        }

        /**
         * The parameter starts with a lowercase letter, so this assignment reaches the capitalized
         * field without needing this.
         */
        public void setPoliceStationName(String policeStationName) {
            PoliceStationName = policeStationName;
        }

        /**
         * Returns the same value as getIsinternet; one field has two accessor names.
         */
        public boolean isIsinternet() {
            return isinternet;
        }

        /**
         * Returns the same value as getIsactive.
         */
        public boolean isIsactive() {
            return isactive;
        }

        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownerName) {
            this.ownername = ownerName;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getPs_name() {
            return ps_name;
        }

        public void setPs_name(String ps_name) {
            this.ps_name = ps_name;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public void setMobilenumber(String mobilenumber) {
            this.mobilenumber = mobilenumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocationarea() {
            return locationarea;
        }

        public void setLocationarea(String locationarea) {
            this.locationarea = locationarea;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getLocationtype() {
            return locationtype;
        }

        public void setLocationtype(String locationtype) {
            this.locationtype = locationtype;
        }

        /**
         * May be null or empty, and the adapter hides the QR view in both cases.
         */
        public String getQrcodeimage() {
            return qrcodeimage;
        }

        public void setQrcodeimage(String qrcodeimage) {
            this.qrcodeimage = qrcodeimage;
        }

        public String getCameraapplicationdetail() {
            return cameraapplicationdetail;
        }

        public void setCameraapplicationdetail(String cameraapplicationdetail) {
            this.cameraapplicationdetail = cameraapplicationdetail;
        }

        public String getCameraname() {
            return cameraname;
        }

        public void setCameraname(String cameraname) {
            this.cameraname = cameraname;
        }

        /**
         * The adapter uses this to choose between Yes and No.
         */
        public boolean getIsinternet() {
            return isinternet;
        }

        public void setIsinternet(boolean isinternet) {
            this.isinternet = isinternet;
        }

        public int getPs_id() {
            return ps_id;
        }

        public void setPs_id(int ps_id) {
            this.ps_id = ps_id;
        }


        public String getCreateddate() {
            return createddate;
        }

        public void setCreateddate(String createddate) {
            this.createddate = createddate;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public boolean getIsactive() {
            return isactive;
        }

        public void setIsactive(boolean isactive) {
            this.isactive = isactive;
        }

        public String getPocemailid() {
            return pocemailid;
        }

        public void setPocemailid(String pocemailid) {
            this.pocemailid = pocemailid;
        }

        public String getPoccontactno() {
            return poccontactno;
        }

        public void setPoccontactno(String poccontactno) {
            this.poccontactno = poccontactno;
        }

        public String getPocname() {
            return pocname;
        }

        public void setPocname(String pocname) {
            this.pocname = pocname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPortno() {
            return portno;
        }

        public void setPortno(String portno) {
            this.portno = portno;
        }

        /**
         * The adapter shows this unless checkString reduces it to empty text.
         */
        public String getCameraurl() {
            return cameraurl;
        }

        public void setCameraurl(String cameraurl) {
            this.cameraurl = cameraurl;
        }

        public String getNoofcamera() {
            return noofcamera;
        }

        public void setNoofcamera(String noofcamera) {
            this.noofcamera = noofcamera;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * In the map query, latitude comes first and longitude second; for example, 22.7 and 75.8
         * give loc:22.7,75.8.
         */
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getLocationareaid() {
            return locationareaid;
        }

        public void setLocationareaid(int locationareaid) {
            this.locationareaid = locationareaid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getCctvcameralocationid() {
            return cctvcameralocationid;
        }

        /**
         * Gson writes fields directly by reflection, so setters like this one serve only code that
         * builds records by hand.
         */
        public void setCctvcameralocationid(int cctvcameralocationid) {
            this.cctvcameralocationid = cctvcameralocationid;
        }
    }
}
