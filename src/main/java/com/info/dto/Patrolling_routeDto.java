/*
 * Describes a three-level Serializable tree. The outer object pairs a Result string with a list of
 * BitChartTaskList entries. Each entry holds String details such as times, dates, assignees,
 * route, zone and status, plus its own list of TaskPointList entries. Each TaskPointList carries a
 * point's id, name, String coordinates, an image string, a comment string and int ids. All members
 * are plain getters and setters, and the list setters store the references as passed, with no copy
 * and no null check.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The tree serializes as a whole only because both nested classes also implement Serializable. If
 * either list field holds a List implementation that is not serializable, writing throws
 * NotSerializableException.
 */
public class Patrolling_routeDto implements Serializable {

	/**
	 * Like the nested classes, this field reuses its element type's name. Inside
	 * List<BitChartTaskList> the name is read as the type.
	 */
	private List<BitChartTaskList> BitChartTaskList;
	private String Result;

	public List<BitChartTaskList> getBitChartTaskList() {
		return BitChartTaskList;
	}

	public void setBitChartTaskList(List<BitChartTaskList> BitChartTaskList) {

		this.BitChartTaskList = BitChartTaskList;
	}

	public String getResult() {
		return Result;
	}

	public void setResult(String Result) {

		this.Result = Result;
	}

	/**
	 * Static nested, so instances can exist without an outer Patrolling_routeDto; the outer object
	 * reaches them only through its list.
	 */
	public static class BitChartTaskList implements Serializable {

		/**
		 * The one private modifier applies to all seven String fields in this declaration,
		 * including BitChartId and city_id.
		 */
		private
		String BitChartTime,BitChartDate,AssignDate,AssignBy,Description,BitChartId,city_id;
		
		
		public List<TaskPointList> getTaskPointList() {
			return TaskPointList;
		}

		public void setTaskPointList(List<TaskPointList> TaskPointList) {

			this.TaskPointList = TaskPointList;
		}

		
			/**
			 * Null until setTaskPointList is called, so code that iterates over the points must
			 * check for null first.
			 */
			private List<TaskPointList> TaskPointList;

		
		
		public String getRouteName() {
			return RouteName;
		}

		public void setRouteName(String routeName) {
			RouteName = routeName;
		}

		public String getZoneName() {
			return ZoneName;
		}

		public void setZoneName(String zoneName) {
			ZoneName = zoneName;
		}

		
		
		

		public String getAssignTo() {
			return AssignTo;
		}

		public void setAssignTo(String assignTo) {
			AssignTo = assignTo;
		}

		

		public String getCity_name() {
			return city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public String getLoginId() {
			return LoginId;
		}

		public void setLoginId(String loginId) {
			LoginId = loginId;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String status) {
			Status = status;
		}

		
		
		

		public String getBitChartTime() {
			return BitChartTime;
		}

		public void setBitChartTime(String bitChartTime) {
			BitChartTime = bitChartTime;
		}

		public String getBitChartDate() {
			return BitChartDate;
		}

		public void setBitChartDate(String bitChartDate) {
			BitChartDate = bitChartDate;
		}

		public String getAssignDate() {
			return AssignDate;
		}

		public void setAssignDate(String assignDate) {
			AssignDate = assignDate;
		}

		public String getAssignBy() {
			return AssignBy;
		}

		public void setAssignBy(String assignBy) {
			AssignBy = assignBy;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public String getRouteId() {
			return RouteId;
		}

		public void setRouteId(String routeId) {
			RouteId = routeId;
		}

		public String getZoneId() {
			return ZoneId;
		}

		public void setZoneId(String zoneId) {
			ZoneId = zoneId;
		}

		public String getCity_id() {
			return city_id;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}

		public String getBitChartId() {
			return BitChartId;
		}

		public void setBitChartId(String bitChartId) {
			BitChartId = bitChartId;
		}

		/**
		 * Eight more private String fields declared together after the accessors that use them.
		 * Their position has no effect on behaviour.
		 */
		private String LoginId, AssignTo, RouteId, Status, ZoneId,RouteName,ZoneName,city_name;

		

	}

	/**
	 * Leaf of the tree: each instance is one element of a BitChartTaskList's TaskPointList.
	 */
	public static class TaskPointList implements Serializable {
		
		
		private String RoutePointId;

		public String getRoutePointLong() {
			return RoutePointLong;
		}

		public void setRoutePointLong(String routePointLong) {
			RoutePointLong = routePointLong;
		}

		public String getRoutePointLat() {
			return RoutePointLat;
		}

		public void setRoutePointLat(String routePointLat) {
			RoutePointLat = routePointLat;
		}

		public String getRoutePointName() {
			return RoutePointName;
		}

		public void setRoutePointName(String routePointName) {
			RoutePointName = routePointName;
		}

		public String getBitChartTaskImage() {
			return BitChartTaskImage;
		}

		public void setBitChartTaskImage(String bitChartTaskImage) {
			BitChartTaskImage = bitChartTaskImage;
		}

		public String getBitChartTaskComment() {
			return BitChartTaskComment;
		}

		public void setBitChartTaskComment(String bitChartTaskComment) {
			BitChartTaskComment = bitChartTaskComment;
		}

		

		/**
		 * The coordinates are Strings here, so a caller has to convert them, for example with
		 * Double.parseDouble, before any numeric use.
		 */
		private String RoutePointLong, RoutePointLat,RoutePointName,BitChartTaskImage ,BitChartTaskComment ;
		
		/**
		 * An int here but a String in BitChartTaskList, so matching a point to its entry by this
		 * id needs a conversion on one side.
		 */
		private int BitChartId;

		public int getBitChartId() {
			return BitChartId;
		}

		public void setBitChartId(int bitChartId) {
			BitChartId = bitChartId;
		}

		public String getRoutePointId() {
			return RoutePointId;
		}

		public void setRoutePointId(String routePointId) {
			RoutePointId = routePointId;
		}

		public int getBitChartTaskPointId() {
			return BitChartTaskPointId;
		}

		public void setBitChartTaskPointId(int bitChartTaskPointId) {
			BitChartTaskPointId = bitChartTaskPointId;
		}

		/**
		 * Defaults to 0 until setBitChartTaskPointId is called.
		 */
		private int BitChartTaskPointId;

		
	}

}
