/*
 * Describes one route point entry for a bit chart: ids linking the chart, task point and route
 * point, a task comment and an image string, and the point's name and coordinates, all held as
 * text.
 */
package com.info.dto;

public class BitRoutecomment {
    /**
     * The fields have no access modifier, so any class in com.info.dto can read or change them
     * directly without the accessors.
     */
    String BitChartId;
    /**
     * The ids are Strings too, so an absent id reads null rather than 0.
     */
    String BitChartTaskPointId;
    String RoutePointId;
    String BitChartTaskComment;
    String BitChartTaskImage;
    String RoutePointName;
    /**
     * Latitude and longitude stay as text; callers must parse them before numeric use, and nothing
     * here checks their format.
     */
    String RoutePointLat;
    String RoutePointLong;

    public String getBitChartTaskPointId() {
        return BitChartTaskPointId;
    }

    public void setBitChartTaskPointId(String bitChartTaskPointId) {
        BitChartTaskPointId = bitChartTaskPointId;
    }

    public String getRoutePointId() {
        return RoutePointId;
    }

    public void setRoutePointId(String routePointId) {
        RoutePointId = routePointId;
    }

    public String getBitChartId() {
        return BitChartId;
    }

    public void setBitChartId(String bitChartId) {
        BitChartId = bitChartId;
    }

    public String getBitChartTaskComment() {
        return BitChartTaskComment;
    }

    public void setBitChartTaskComment(String bitChartTaskComment) {
        BitChartTaskComment = bitChartTaskComment;
    }

    public String getBitChartTaskImage() {
        return BitChartTaskImage;
    }

    public void setBitChartTaskImage(String bitChartTaskImage) {
        BitChartTaskImage = bitChartTaskImage;
    }

    public String getRoutePointName() {
        return RoutePointName;
    }

    public void setRoutePointName(String routePointName) {
        RoutePointName = routePointName;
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
}
