/*
 * Sends one location reading to a SOAP web service as an InsertLocation call and returns the
 * service's reply as a string. executeGet builds the request from its string arguments and posts
 * it. It turns the envelope into text through parseResponse, saves the latitude and longitude in
 * shared preferences, then checks that the reply parses as a JSON object. Failures come back as
 * text starting with "error in ExecuteGet: " instead of as exceptions, or as null when the request
 * could not be built.
 */
package com.info.traffic;

import android.content.Context;
import android.util.Log;

import com.info.comman.ParameterUtil;
import com.info.comman.SharedPreference;

import java.io.IOException;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class HttpHandler {

    /**
     * These three values name the remote operation; the SOAP action is the namespace followed by
     * the method name.
     */
    private final String METHOD_NAME = "InsertLocation";
    private final String SOAP_ACTION = "http://m.tracker.example/InsertLocation";
    private final String NAMESPACE = "http://m.tracker.example/";

    public HttpHandler() {
    }

    /**
     * Blocks on network I/O, so on Android it must run off the main thread. Each argument enters
     * the request through string concatenation, so a null argument is sent as the text "null".
     */
    public String executeGet(String dky, String lat, String lon, String alt, String spd, String acc, Context context) {
        String response = null;
        String URL1 = "http://www.location.example/tracking/GetLocation.aspx?dky=" + dky + "&lat=" + lat + "&lon=" + lon + "&alt=" + alt + "&spd=" + spd + "&acc=" + acc + "&dvc=" + "mbl";

        Log.e("Latitude--> ", "-" + lat + "Longitude----->" + lon);
        Log.e("URL1--> ", "-" + URL1);
        Log.e("url gps", "http://m.tracker.example/LocationWebService.asmx?WSDL");

        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo param1 = new PropertyInfo();
            // Properties go out in the order added: Id fixed at "0", then dky, lat, lon, alt, spd
            // and acc, with dvc sent as an empty string.
            param1.setName(ParameterUtil.Id);
            param1.setValue("0");
            request.addProperty(param1);
            Log.e("id", "0");
            PropertyInfo param2 = new PropertyInfo();
            param2.setName(ParameterUtil.dky);
            param2.setValue("" + dky);
            request.addProperty(param2);
            Log.e("id", "0");
            PropertyInfo param3 = new PropertyInfo();
            param3.setName(ParameterUtil.lat);
            param3.setValue("" + lat);
            request.addProperty(param3);
            PropertyInfo param4 = new PropertyInfo();
            param4.setName(ParameterUtil.lon);
            param4.setValue("" + lon);
            request.addProperty(param4);
            PropertyInfo param5 = new PropertyInfo();
            param5.setName(ParameterUtil.alt);
            param5.setValue("" + alt);
            request.addProperty(param5);
            PropertyInfo param6 = new PropertyInfo();
            param6.setName(ParameterUtil.spd);
            param6.setValue("" + spd);
            request.addProperty(param6);
            PropertyInfo param7 = new PropertyInfo();
            param7.setName(ParameterUtil.acc);
            param7.setValue("" + acc);
            request.addProperty(param7);
            PropertyInfo param8 = new PropertyInfo();
            param8.setName(ParameterUtil.dvc);
            param8.setValue("");
            request.addProperty(param8);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Selects the .NET-style encoding of ksoap2 for this ASMX endpoint, which changes how
            // the parameters are written.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://m.tracker.example/LocationWebService.asmx?WSDL");
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                response = parseResponse(envelope, "track my location response : ");
                try {
                    // Saved whenever the call returns, even when the reply is later replaced by an
                    // error string.
                    SharedPreference.setDatabaseSharedPrefer(context, "LAST_LATITUDE_TRACKMYLOCATION", lat);
                    SharedPreference.setDatabaseSharedPrefer(context, "LAST_LONGITUDE_TRACKMYLOCATION", lon);

                    // An empty reply, such as the "" that parseResponse returns after a SoapFault,
                    // skips the JSON check and is returned unchanged.
                    if (response.length() > 0) {
                        try {
                            // Only validates. A reply that is not a JSON object, such as the "[]"
                            // produced for a SoapObject response, is replaced by the error text.
                            new JSONObject(response);

                        } catch (Exception e) {
                            Log.e("Exception*** : ", e.toString());
                            response = "error in ExecuteGet: " + e.getMessage() + "--" + "http://m.tracker.example/LocationWebService.asmx?WSDL";
                        }
                    }
                    return response;

                } catch (Exception e) {
                    // If saving the preferences throws, the parsed reply still reaches the final
                    // return below.
                    e.printStackTrace();
                }

            } catch (IOException e) {
                Log.e("IOException city :", e.toString());
                response = "error in ExecuteGet: " + e.getMessage() + "--" + "http://m.tracker.example/LocationWebService.asmx?WSDL";
                return response;

            } catch (XmlPullParserException e) {
                Log.e("Exception city :", e.toString());
                response = "error in ExecuteGet: " + e.getMessage() + "--" + "http://m.tracker.example/LocationWebService.asmx?WSDL";
                return response;
            }

        } catch (Exception ex) {
            // Reached when building the request throws; response is still null at that point.
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * type is only a log prefix. A primitive reply is returned as its text, a complex SoapObject
     * reply is reduced to "[]" and only logged, and a SoapFault leaves "".
     */
    public String parseResponse(SoapSerializationEnvelope result_request, String type) {
        SoapPrimitive resultString;
        String res = "";
        try {
            if (result_request.getResponse() instanceof SoapPrimitive) {
                resultString = (SoapPrimitive) result_request.getResponse();
                res = resultString.toString();
                Log.e(type, " Local " + res);
            } else {
                SoapObject result = (SoapObject) result_request.getResponse();
                res = "[]";
                Log.e(type, result + " Server ");
            }

        } catch (SoapFault e1) {
            Log.e("Eroor in Parsing", e1.toString());
        }
        return res;
    }
}
