package com.info.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Gson target of the challan REST service's "challan/get" answer: {"code":200,"result":[...]}.
 */
public class GetDataDTO {

    private int code;
    private List<Result> result;

    public int getCode() {
        return code;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String challanNumber;
        private String fineAmount;
        private String vehicleNumber;
        private String vehicleType;
        private String snapUrl;
        private String generatedAt;
        private String challanUrl;
        private String offenderName;
        private String offenderAddress;
        private String violationType1;

        public String getChallanNumber() {
            return challanNumber;
        }

        public String getFineAmount() {
            return fineAmount;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getSnapUrl() {
            return snapUrl;
        }

        public String getGeneratedAt() {
            return generatedAt;
        }

        public String getChallanUrl() {
            return challanUrl;
        }

        public String getOffenderName() {
            return offenderName;
        }

        public String getOffenderAddress() {
            return offenderAddress;
        }

        public String getViolationType1() {
            return violationType1;
        }
    }
}
