// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CitizenEyeArea.fail;
import static backend.CitizenEyeArea.json;
import static backend.CitizenEyeArea.ok;
import static backend.CitizenEyeArea.result;
import static backend.CitizenEyeArea.str;

/**
 * Corona services (coronawebservice.asmx and citizencop.asmx): cases around a point
 * and their quarantined contacts; e-pass categories, applications (stored "Pending") and the
 * pass by mobile number; grocery categories, zones, wards, colonies, vegetable items, request
 * slips and orders (listed by the device's SecureKey). Seed: seed/corona.json. The payment
 * gateway's checksum and order status (unpaid) are answered by VehiclesArea.
 */
public class CoronaArea implements Area {
    static final String STATIONS = "corona_police_station", PASSES = "corona_pass", ORDERS = "corona_grocery_order";
    static final String[] ORDER_KEYS = {"GroceryOrderId", "Category", "city_id", "Name", "MobileNo", "AlternateNo", "EmailId", "SocietyName",
            "BuildingName", "DeliveryAddress", "DeliveryAddressLine1", "DeliveryAddressLine2", "Landmark", "ZoneNo", "WardNo", "Quantity",
            "TotalAmount", "PayTM_TranjectionId", "PaymentStatus", "OrderId", "TranjectionDate", "BankName", "GatewayName", "PaymentMode",
            "Currency", "CheckSum", "SecureKey", "GroceryStatus", "CreatedDate1"};

    @Override
    public void register(Router r) {
        r.soap("GetCoronaInfected", q -> {
            Map<String, Object> m = json(q.param("CoronaInfectedSearchMdl"));
            double lat = Double.parseDouble(str(m.get("Latitude"))), lng = Double.parseDouble(str(m.get("Longitude")));
            double radius = Double.parseDouble(str(m.get("Radius")));
            String status = str(m.get("Status"));
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> c : Store.find("corona_infected")) {
                if (!status.isEmpty() && !status.equalsIgnoreCase(str(c.get("Status")))) continue;
                if (CitizenEyeArea.metres(lat, lng, Double.parseDouble(str(c.get("Latitude"))), Double.parseDouble(str(c.get("Longitude")))) <= radius) {
                    near.add(strings(c, "CoronaInfectedId", "Name", "Address", "Status", "Latitude", "Longitude"));
                }
            }
            return result("Infected", near);
        });
        r.soap("GetCoronaQuarantinePerson", q -> rows("Quarantine", Store.find("corona_quarantine", "CoronaInfectedId", q.param("CoronaInfectedId")),
                "Name", "Address", "AllotedRoomNo", "PersonComingDate", "Age", "Gender", "MobileNo"));
        r.soap("GetPassCategory", q -> rows("Category", Store.find("corona_pass_category"), "Category", "PassColor"));
        r.soap("GetSubCategory", q -> rows("SubCategory", Store.find("corona_pass_subcategory", "Category", q.param("Category")), "SubCategory"));
        r.soap("GetRAIPoliceStation", q -> policeStations(q.param("city_id")));
        r.path("CardHolderUploadImage.ashx", q -> q.uploads.isEmpty() ? "no file" : "ok");
        r.soap("AddCoronaePass", q -> {
            Map<String, Object> m = json(q.param("EPassMdl"));
            if (str(m.get("MobileNo")).isEmpty() || str(m.get("Name")).isEmpty()) return fail("Name and mobile number are required");
            Map<String, Object> pass = new LinkedHashMap<>();
            for (String k : new String[]{"Name", "MobileNo", "Address", "VehicleNumber", "AadharNumber", "Reason", "Category", "SubCategory",
                    "AadharImage", "ProfileImage", "PassColor", "city_id"}) {
                pass.put(k, str(m.get(k)));
            }
            Map<String, Object> ps = Store.first(STATIONS, "PoliceStationId", str(m.get("AreaPoliceStationId")));
            pass.put("PoliceStationName", ps == null ? "" : str(ps.get("PoliceStationName")));
            SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
            Calendar c = Calendar.getInstance();
            pass.put("FromDate1", day.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 7);
            pass.put("ToDate1", day.format(c.getTime()));
            pass.put("FromTime", "");
            pass.put("ToTime", "");
            pass.put("IsApprove", "Pending");
            pass.put("IsValid", "true");
            Map<String, Object> saved = Store.insert(PASSES, "PassSeqNo", pass);
            return ok("Your e-Pass request no. " + saved.get("PassSeqNo") + " has been submitted for approval.");
        });
        r.soap("GetCoronaOutsidePass", q -> {
            List<Map<String, Object>> passes = Store.find(PASSES, "MobileNo", q.param("MobileNo"));
            if (passes.isEmpty()) return fail("No Record Found");
            Map<String, Object> p = passes.get(passes.size() - 1);
            p.put("PassSeqNo", str(p.get("PassSeqNo")));
            return result("Pass", List.of(p));
        });
        r.soap("GetGroceryCategoryNew", q -> rows("Category", Store.find("corona_grocery_category"), "Category", "Price", "Description", "RashanImage", "IsDisabled"));
        r.soap("GetCategoryQuantity", q -> rows("Quantity", Store.find("corona_grocery_quantity", "Category", q.param("Category")), "Price", "Quantity"));
        r.soap("GetZone", q -> rows("Zone", Store.find("corona_zone", "city_id", q.param("city_id")), "ZoneId", "ZoneName"));
        r.soap("GetWard", q -> rows("Ward", Store.find("corona_ward", "ZoneId", q.param("ZoneId")), "WardId", "WardName"));
        r.soap("GetColony", q -> rows("Colony", Store.find("corona_colony", "WardId", q.param("WardId")), "ColonyId", "WardId", "ColonyName"));
        r.soap("GetVegetableItem", q -> {
            List<Map<String, Object>> items = Store.find("corona_vegetable_item", "city_id", q.param("city_id"));
            return items.isEmpty() ? fail("No Record Found") : result("VegetableItem", items);
        });
        r.soap("AddGroceryReciept", q -> {
            Map<String, Object> m = json(q.param("GroceryRecieptMdl"));
            if (str(m.get("SecureKey")).isEmpty() || str(m.get("Name")).isEmpty()) return fail("Request details are required");
            int items = 0;
            if (m.get("GroceryRecieptItemMdl") instanceof List) {
                for (Object i : (List<?>) m.get("GroceryRecieptItemMdl")) {
                    if (i instanceof Map && !str(((Map<?, ?>) i).get("Quantity")).isEmpty()) items++;
                }
            }
            m.put("Quantity", items);
            m.put("GroceryStatus", "Request received");
            Map<String, Object> saved = Store.insert(ORDERS, "GroceryOrderId", order(m));
            return ok("Your request slip no. " + saved.get("GroceryOrderId") + " has been sent.");
        });
        r.soap("AddGroceryOrder", q -> {
            Map<String, Object> m = json(q.param("GroceryOrderMdl"));
            if (str(m.get("SecureKey")).isEmpty() || str(m.get("Name")).isEmpty()) return fail("Order details are required");
            String id = str(m.get("GroceryOrderId")), orderId = str(m.get("OrderId"));
            Map<String, Object> old = !id.isEmpty() && !id.equals("0") ? Store.first(ORDERS, "GroceryOrderId", id)
                    : orderId.isEmpty() ? null : Store.first(ORDERS, "OrderId", orderId);
            if (old != null) {
                m.put("GroceryOrderId", old.get("GroceryOrderId"));
                m.put("CreatedDate1", old.get("CreatedDate1"));
                Store.update(ORDERS, order(m), "GroceryOrderId", old.get("GroceryOrderId"));
                return ok("Your order no. " + old.get("GroceryOrderId") + " has been updated.");
            }
            m.put("GroceryStatus", "Order received");
            Map<String, Object> saved = Store.insert(ORDERS, "GroceryOrderId", order(m));
            return ok("Your order no. " + saved.get("GroceryOrderId") + " has been placed.");
        });
        r.soap("GetGroceryOrder", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : Store.find(ORDERS, "SecureKey", q.param("SecureKey"))) list.add(strings(o, ORDER_KEYS));
            return list.isEmpty() ? fail("No Record Found") : result("GroceryOrder", list);
        });
    }

    static String policeStations(String cityId) {
        return rows("PoliceStation", Store.find(STATIONS, "city_id", cityId), "PoliceStationId", "PoliceStationName");
    }

    /** An order row with every key the order list reads, as text. */
    private static Map<String, Object> order(Map<String, Object> m) {
        if (str(m.get("CreatedDate1")).isEmpty()) m.put("CreatedDate1", new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date()));
        Map<String, Object> row = strings(m, ORDER_KEYS);
        row.put("Items", m.get("GroceryRecieptItemMdl"));
        if (str(m.get("GroceryOrderId")).isEmpty()) row.remove("GroceryOrderId");
        return row;
    }

    private static Map<String, Object> strings(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, str(row.get(k)));
        return out;
    }

    private static String rows(String key, List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) list.add(strings(row, keys));
        return result(key, list);
    }

}
