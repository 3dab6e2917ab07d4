/*
 * Plain holder for a duty point's id, name and QR code text; the fields start null and the setters
 * store values unchecked. It has no Gson annotations, so any name-based mapping sees the
 * capitalised field names as written.
 */
package com.info.TrafficeDutyChart;

public class SearchDutyDTO {

	private String TrafficDutyPointId;
	private String TrafficDutyPoint;
	private String QRCode;

	public String getTrafficDutyPointId() {
		return TrafficDutyPointId;
	}

	public void setTrafficDutyPointId(String trafficDutyPointId) {
		TrafficDutyPointId = trafficDutyPointId;
	}

	public String getTrafficDutyPoint() {
		return TrafficDutyPoint;
	}

	public void setTrafficDutyPoint(String trafficDutyPoint) {
		TrafficDutyPoint = trafficDutyPoint;
	}

	public String getQRCode() {
		return QRCode;
	}

	public void setQRCode(String qRCode) {
		QRCode = qRCode;
	}

}
