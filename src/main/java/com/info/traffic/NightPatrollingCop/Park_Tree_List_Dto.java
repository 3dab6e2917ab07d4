/*
 * Holds the reply for night patrolling duties: a Result string and a list of DutyDetail records
 * with route, route point, officer, dates, time, status, login and description values, all plain
 * fields behind getters and setters. With no serialization annotations, a mapper that reads fields
 * by name must see keys spelled exactly like these fields. NightPatrollingAdapter shows the route
 * name and officer name, and searches those two along with the officer mobile number.
 */
package com.info.traffic.NightPatrollingCop;

import java.util.List;

public class Park_Tree_List_Dto {
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    private List<DutyDetail> DutyDetail;

    /**
     * The accessor pair for the DutyDetail list is named getDt and setDt, not after the field; the
     * list is null until set.
     */
    public List<DutyDetail> getDt() {
        return DutyDetail;
    }

    public void setDt(List<DutyDetail> DutyDetail) {
        this.DutyDetail = DutyDetail;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing Park_Tree_List_Dto.
     */
    public class DutyDetail {
        private String RouteName;
        /**
         * The only primitive field here, so it reads as 0 rather than null when never set.
         */
        private int BitChartId;



        private String DutyOfficerName;
        private String DutyOfficerMobileNo;
        /**
         * Dates and time are kept as strings; nothing here parses or checks their format.
         */
        private String AssignDate;
        private String BitChartDate;
        private String BitChartTime;


        private String Status;
        private String LoginId;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        private String Description;

        public String getAssignDate() {
            return AssignDate;
        }

        public void setAssignDate(String assignDate) {
            AssignDate = assignDate;
        }

        public String getBitChartDate() {
            return BitChartDate;
        }

        public void setBitChartDate(String bitChartDate) {
            BitChartDate = bitChartDate;
        }

        public String getBitChartTime() {
            return BitChartTime;
        }

        public void setBitChartTime(String bitChartTime) {
            BitChartTime = bitChartTime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getLoginId() {
            return LoginId;
        }

        public void setLoginId(String loginId) {
            LoginId = loginId;
        }

        public String getRoutePointLat() {
            return RoutePointLat;
        }

        public void setRoutePointLat(String routePointLat) {
            RoutePointLat = routePointLat;
        }

        public String getRoutePointLong() {
            return RoutePointLong;
        }

        public void setRoutePointLong(String routePointLong) {
            RoutePointLong = routePointLong;
        }

        /**
         * Route point coordinates are strings and must be parsed by any caller that needs numbers.
         */
        private String RoutePointLat;
        private String RoutePointLong;

        public String getRoutePointName() {
            return RoutePointName;
        }

        public void setRoutePointName(String routePointName) {
            RoutePointName = routePointName;
        }

        private String RoutePointName;

        public String getRouteName() {
            return RouteName;
        }

        public void setRouteName(String routeName) {
            RouteName = routeName;
        }

        public String getDutyOfficerName() {
            return DutyOfficerName;
        }

        public void setDutyOfficerName(String dutyOfficerName) {
            DutyOfficerName = dutyOfficerName;
        }

        public String getDutyOfficerMobileNo() {
            return DutyOfficerMobileNo;
        }

        public void setDutyOfficerMobileNo(String dutyOfficerMobileNo) {
            DutyOfficerMobileNo = dutyOfficerMobileNo;
        }

        public int getBitChartId() {
            return BitChartId;
        }

        public void setBitChartId(int bitChartId) {
            BitChartId = bitChartId;
        }
    }
}
