/*
 * Downloads the whole data set for the logged-in client with a GET authorized by the token saved
 * under "login_data". On status 200 it writes that data into the repositories held as static
 * fields of DriverClass. Each entity kind is inserted as it is parsed, when the repository's
 * needToUpdate returns true, and its IDs are collected whether or not it was written. Afterwards,
 * local rows whose IDs were not collected are deleted. fetchToJson walks the client and users,
 * then panels with their format, type, ttype and city, then reservations. It hands panel faces to
 * readReservationPanel and orders to readOrdersPanel, which calls readOrderPanel for order faces
 * and comments. The final status code goes to an AsyncReloadDataListener from onPostExecute.
 */
package com.sylaro.anep_client.Servers.ReloadData;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sylaro.anep_client.Classes.RequestHandler;
import com.sylaro.anep_client.Classes.Responses;
import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.basic_db.Client;
import com.sylaro.anep_client.basic_db.Comment;
import com.sylaro.anep_client.basic_db.Contract;
import com.sylaro.anep_client.basic_db.Order;
import com.sylaro.anep_client.basic_db.OrderPanelFace;
import com.sylaro.anep_client.basic_db.Panel;
import com.sylaro.anep_client.basic_db.PanelCity;
import com.sylaro.anep_client.basic_db.PanelFace;
import com.sylaro.anep_client.basic_db.PanelFormat;
import com.sylaro.anep_client.basic_db.PanelTTypes;
import com.sylaro.anep_client.basic_db.PanelTypes;
import com.sylaro.anep_client.basic_db.Rating;
import com.sylaro.anep_client.basic_db.Reservation;
import com.sylaro.anep_client.basic_db.ReservationPanelFace;
import com.sylaro.anep_client.basic_db.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncReloadData extends AsyncTask<Void, Void, Void> {
    private final String token;
    private Context context;
    private final AsyncReloadDataListener asyncReloadDataListener;
    private final String URL;
    private int response = Responses.CODES.CLIENT.OK_RESPONSE;

    public static String TAG = AsyncReloadData.class
            .getSimpleName();


    /**
     * The Context is used only to read the saved token; the URL is built from DriverClass
     * constants.
     */
    public AsyncReloadData(Context context, AsyncReloadDataListener asyncReloadDataListener) {
        this.context = context;
        this.asyncReloadDataListener = asyncReloadDataListener;
        this.URL = DriverClass.SERVER_ADDRESS.concat(DriverClass.ALL_DATA_SUFFIX_URL);
        SharedPreferences prefs_login = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
        // Read once here, so a token saved after construction is not used by this instance; it is
        // null when none was saved.
        this.token = prefs_login.getString("token", null);

    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // The result uses the same layout as the login POST: element 0 is the status and
            // element 1 is the body string.
            Object[] objectResponse = RequestHandler.get_Request(URL, null, token);
            if (objectResponse == null) throw new Exception("RequestHandler has returned Null");

            int code = (int) objectResponse[0];
            String stringResponse = (String) objectResponse[1];
            // The body is parsed before the status is checked. If it is not a JSON object, every
            // status ends as CRUSH_CODE.
            JSONObject jsonResponse = new JSONObject(stringResponse);

            switch (code) {
                case 400:
                    response = Responses.CODES.SERVER.ERROR_CODE;
                    break;
                case 401:
                    // On 401 the "detail" text picks the code. Invalid token and inactive user get
                    // their own codes; any other detail becomes ERROR_SERVER_CODE.
                    switch (jsonResponse.getString("detail")) {
                        case Responses.ERRORS.ERROR_INVALID_TOKEN:
                            response = Responses.CODES.SERVER.ERROR_UNAUTHORIZED_CODE;
                            return null;
                        case Responses.ERRORS.ERROR_USER_INACTIVE:
                            response = Responses.CODES.SERVER.ERROR_USER_INACTIVE_CODE;
                            return null;
                        default:
                            response = Responses.CODES.SERVER.ERROR_SERVER_CODE;
                    }
                    break;
                case 200:
                    response = Responses.CODES.CLIENT.OK_RESPONSE;
                    // OK is set before the sync. If fetchToJson throws partway, the catch replaces
                    // it with CRUSH_CODE, but rows already written stay written.
                    fetchToJson(jsonResponse);
                    break;
                default:
                    response = Responses.CODES.SERVER.ERROR_SERVER_CODE;
            }
        } catch (Exception e) {
            response = Responses.CODES.CLIENT.CRUSH_CODE;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        asyncReloadDataListener.onReloadDataResponse(response);
    }

    /**
     * Uses the get* accessors, so any missing key or wrong type throws, and the caller reports
     * that as CRUSH_CODE.
     */
    private void fetchToJson(JSONObject jsonObject) throws Exception{
        JSONObject client = jsonObject.getJSONObject("client_details");
        int CLIENT_ID = client.getInt("id");
        String NAME = client.getString("name");
        String CODE = client.getString("number");
        Client _client=new Client(CLIENT_ID,NAME,CODE);
        // The client is the only entity with an explicit update: it is inserted when absent and
        // updated otherwise.
        if(DriverClass.repository_client.checkIfNotExists(CLIENT_ID)){
            DriverClass.repository_client.insert(_client);
        }else{
            DriverClass.repository_client.update(_client);
        }

        // Users are read from inside client_details, not from the top level of the response.
        JSONArray users = client.getJSONArray("users");
        List<Integer> userIDsList = new ArrayList<>();
        for (int i = 0; i < users.length(); i++) {
            JSONObject obj = users.getJSONObject(i);
            int USER_ID = obj.getInt("id");
            String USER_NAME = obj.getString("username");
            String FIRST_NAME = obj.getString("first_name");
            String LAST_NAME = obj.getString("last_name");
            User user = new User(USER_ID, USER_NAME, FIRST_NAME, LAST_NAME);
            if (DriverClass.repository_user.needToUpdate(user)) DriverClass.repository_user.insert(user);
            // The ID is kept even when needToUpdate returned false, so unchanged users survive the
            // prune below.
            userIDsList.add(USER_ID);
        }
        // Removes local users whose IDs did not appear in this response.
        DriverClass.repository_user.deleteNotInIDList(userIDsList);

        JSONArray panels = jsonObject.getJSONArray("panels");


        if(panels!=null){

            // There is one keep-list per table. A lookup shared by several panels, such as one
            // format used by three panels, adds its ID once per panel.
            List<Integer> panelIDsList = new ArrayList<>();
            List<Integer> formatIDsList = new ArrayList<>();
            List<Integer> typeIDsList = new ArrayList<>();
            List<Integer> ttypeIDsList = new ArrayList<>();
            List<Integer> cityIDsList = new ArrayList<>();

            for (int i = 0; i < panels.length(); i++) {

                JSONObject obj = panels.getJSONObject(i);
                int PANEL_ID=obj.getInt("id");
                String ADDRESS=obj.getString("address");
                double LAT = obj.getDouble("latitude");
                double LONG = obj.getDouble("longitude");
                String COMMUNE=obj.getString("commune");
                panelIDsList.add(PANEL_ID);

                // Format, type, ttype and city are nested objects written before the panel, whose
                // row refers to them only by ID.
                JSONObject FORMAT =obj.getJSONObject("format");
                int ID_FORMAT=FORMAT.getInt("id");
                String DESC_FORMAT=FORMAT.getString("lazy_description");
                formatIDsList.add(ID_FORMAT);
                PanelFormat panelFormat=new PanelFormat(ID_FORMAT,DESC_FORMAT);
                if(DriverClass.repository_panel_format.needToUpdate(panelFormat)) DriverClass.repository_panel_format.insert(panelFormat);

                JSONObject TYPE =obj.getJSONObject("type");
                int ID_TYPE=TYPE.getInt("id");
                String DESC_TYPE=TYPE.getString("description");
                typeIDsList.add(ID_TYPE);
                PanelTypes panelTypes =new PanelTypes(ID_TYPE,DESC_TYPE);
                if(DriverClass.repository_panel_type.needToUpdate(panelTypes)) DriverClass.repository_panel_type.insert(panelTypes);

                JSONObject TTYPE =obj.getJSONObject("ttype");
                int ID_TTYPE=TTYPE.getInt("id");
                String DESC_TTYPE=TTYPE.getString("description");
                ttypeIDsList.add(ID_TTYPE);
                PanelTTypes panelTTypes =new PanelTTypes(ID_TTYPE,DESC_TTYPE);
                if(DriverClass.repository_panel_t_type.needToUpdate(panelTTypes)) DriverClass.repository_panel_t_type.insert(panelTTypes);

                JSONObject CITY =obj.getJSONObject("city");
                int ID_CITY=CITY.getInt("id");
                String CODE_CITY=CITY.getString("lazy_description");
                String CITY_DESC=CITY.getString("description");
                cityIDsList.add(ID_CITY);
                PanelCity panelCity =new PanelCity(ID_CITY,CITY_DESC,CODE_CITY);
                if(DriverClass.repository_panel_city.needToUpdate(panelCity)) DriverClass.repository_panel_city.insert(panelCity);

                // Argument order is panel ID, type, ttype, format, city, then commune, address,
                // latitude and longitude.
                Panel panel=new Panel(PANEL_ID,ID_TYPE,ID_TTYPE,ID_FORMAT,ID_CITY,COMMUNE,ADDRESS,LAT,LONG);
                if(DriverClass.repository_panel.needToUpdate(panel)) DriverClass.repository_panel.insert(panel);

            }
            // Pruning runs only after the loop, so a lookup ID survives if any panel in the
            // response referenced it.
            DriverClass.repository_panel_format.deleteNotInIDList(formatIDsList);
            DriverClass.repository_panel_type.deleteNotInIDList(typeIDsList);
            DriverClass.repository_panel_t_type.deleteNotInIDList(ttypeIDsList);
            DriverClass.repository_panel_city.deleteNotInIDList(cityIDsList);
            DriverClass.repository_panel.deleteNotInIDList(panelIDsList);
        }else{
            DriverClass.repository_panel_format.deleteAll();
            DriverClass.repository_panel_type.deleteAll();
            DriverClass.repository_panel_t_type.deleteAll();
            DriverClass.repository_panel_city.deleteAll();
            DriverClass.repository_panel.deleteAll();
        }




        JSONArray reservations = jsonObject.getJSONArray("reservations");
        if(reservations!=null){
            List<Integer> reservationIDsList = new ArrayList<>();
            List<Integer> contractIDsList = new ArrayList<>();
            List<Integer> panelFacesIDsList = new ArrayList<>();
            List<Integer> orderIDsList = new ArrayList<>();
            List<Integer> commentableIDsList = new ArrayList<>();
            List<Integer> ratingIDsList = new ArrayList<>();
            for (int i = 0; i < reservations.length(); i++) {
                JSONObject obj = reservations.getJSONObject(i);

                // Stays 0 when the reservation has no contract (a missing or null "contract"), so
                // the reservation row then stores contract ID 0.
                int CONTRACT_ID=0;
                int RESERVATION_ID =obj.getInt("id");
                String RESERVATION_DATE_ADDED = obj.getString("added");
                String RESERVATION_DATE_START = obj.getString("starting_date");
                String RESERVATION_DATE_END = obj.getString("ending_date");
                String RESERVATION_STATE = obj.getString("state");
                String RESERVATION_TYPE = obj.getString("type");
                reservationIDsList.add(RESERVATION_ID);

                if(!obj.isNull("contract")){
                    JSONObject CONTRACT = obj.getJSONObject("contract");
                    CONTRACT_ID = CONTRACT.getInt("id");
                    String CONTRACT_CODE = CONTRACT.getString("number");
                    contractIDsList.add(CONTRACT_ID);
                    Contract contract = new Contract(CONTRACT_ID, CONTRACT_CODE);
                    if(DriverClass.repository_contract.needToUpdate(contract)) DriverClass.repository_contract.insert(contract);
                }

                Reservation reservation = new Reservation(RESERVATION_ID, CLIENT_ID, CONTRACT_ID,
                                                          RESERVATION_STATE,
                                                          RESERVATION_DATE_START,
                                                          RESERVATION_DATE_END,
                                                          RESERVATION_DATE_ADDED);
                // Both arrays are required on every reservation, whatever its type, because
                // getJSONArray throws when a key is absent.
                JSONArray listData = obj.getJSONArray("list_data");
                JSONArray orders = obj.getJSONArray("order");

                // Written before its faces and orders, which refer to it through
                // reservation.getID().
                if(DriverClass.repository_reservation.needToUpdate(reservation)) DriverClass.repository_reservation.insert(reservation);

                // Faces and orders are read only for PANELS_RESERVATION_ORDER reservations. Any
                // other type adds no face, order, comment or rating IDs to the keep-lists.
                switch (RESERVATION_TYPE){
                    case Responses.TYPES.PANELS_RESERVATION_ORDER:
                        List<Integer> panelFacesList = readReservationPanel(listData,reservation);
                        panelFacesIDsList.addAll(panelFacesList);

                        HashMap<String, List<Integer>> hashMap = readOrdersPanel(orders,reservation);
                        // These keys must match the ones readOrdersPanel puts. A key that is not
                        // present returns null and addAll would throw.
                        orderIDsList.addAll(hashMap.get("orderIDsList"));
                        commentableIDsList.addAll(hashMap.get("commentableIDsList"));
                        ratingIDsList.addAll(hashMap.get("ratingIDsList"));

                        break;
                }
            }
            // Pruning covers comments, ratings, orders, contracts, reservations and then panel
            // faces, each against IDs gathered across all reservations.
            DriverClass.repository_comment.deleteNotInIDList(commentableIDsList);
            // pending ratings (negative ids) are kept until SendRatingsThread has sent them
            for (Rating pending : DriverClass.repository_rating.getAllRatesHasNotBeenSent()) ratingIDsList.add(pending.getID());
            DriverClass.repository_rating.deleteNotInIDList(ratingIDsList);
            DriverClass.repository_order.deleteNotInIDList(orderIDsList);
            DriverClass.repository_contract.deleteNotInIDList(contractIDsList);
            DriverClass.repository_reservation.deleteNotInIDList(reservationIDsList);
            // Panel faces are pruned here rather than with the panels, since their IDs come only
            // from reservation list_data.
            DriverClass.repository_panel_face.deleteNotInIDList(panelFacesIDsList);

        }else{
            DriverClass.repository_contract.deleteAll();
            DriverClass.repository_reservation.deleteAll();
            DriverClass.repository_panel_face_reservation.deleteAll();
            DriverClass.repository_panel_face_order.deleteAll();
            DriverClass.repository_order.deleteAll();
        }


    }
    /**
     * Writes every face of every panel in list_data together with its link to this reservation. It
     * returns the face IDs seen, which the caller merges across reservations.
     */
    private List<Integer> readReservationPanel(JSONArray listData,Reservation reservation) throws Exception{
        List<Integer> panelFaceIDsList = new ArrayList<>();
        for (int i = 0; i < listData.length(); i++) {
            JSONObject panel = listData.getJSONObject(i);
            JSONArray panelfaces = panel.getJSONArray("panelfaces");
            for(int j=0 ; j<panelfaces.length(); j++){
                JSONObject panelFace = panelfaces.getJSONObject(j);
                int FACE_ID=panelFace.getInt("id");
                int NUMBER_FACE=panelFace.getInt("number");
                int PANEL_ID=panelFace.getInt("panel");
                panelFaceIDsList.add(FACE_ID);
                PanelFace panelFace_=new PanelFace(FACE_ID,PANEL_ID,NUMBER_FACE);
                if(DriverClass.repository_panel_face.needToUpdate(panelFace_))DriverClass.repository_panel_face.insert(panelFace_);
                // The link pairs this reservation's ID with the face ID and is written only when
                // needToUpdate returns true.
                ReservationPanelFace reservationPanelFace=new ReservationPanelFace(reservation.getID(),FACE_ID);
                if(DriverClass.repository_panel_face_reservation.needToUpdate(reservationPanelFace)) DriverClass.repository_panel_face_reservation.insert(reservationPanelFace);
            }
        }
        // Link pruning is limited to this reservation's ID, so links belonging to other
        // reservations are untouched.
        DriverClass.repository_panel_face_reservation.deleteNotInIDList(reservation.getID(),panelFaceIDsList);
        return panelFaceIDsList;
    }
    /**
     * Writes each order of one reservation with its ratings and, for panel orders, its faces and
     * comments. It returns three ID lists under the keys "orderIDsList", "commentableIDsList" and
     * "ratingIDsList".
     */
    private HashMap<String, List<Integer>> readOrdersPanel(JSONArray orders,Reservation reservation) throws Exception{
        List<Integer> orderIDsList = new ArrayList<>();
        List<Integer> commentableIDsList = new ArrayList<>();
        List<Integer> ratings_ids = new ArrayList<>();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject obj = orders.getJSONObject(i);
            int ORDER_ID = obj.getInt("id");
            String ORDER_DESCRIPTION = obj.getString("description");
            String ORDER_NUMBER = obj.getString("number");
            String ORDER_DATE_ADDED = obj.getString("added");
            String ORDER_DATE_START = obj.getString("starting_date");
            String ORDER_DATE_END = obj.getString("ending_date");
            String ORDER_STATUS = obj.getString("status");
            String ORDER_TYPE = obj.getString("type");
            orderIDsList.add(ORDER_ID);
            // The order row takes the reservation ID from the object already written, not from the
            // order JSON.
            Order order = new Order(ORDER_ID,ORDER_DESCRIPTION,reservation.getID(),ORDER_STATUS,ORDER_NUMBER ,ORDER_DATE_START,ORDER_DATE_END,ORDER_DATE_ADDED);

            if(DriverClass.repository_order.needToUpdate(order)) DriverClass.repository_order.insert(order);

            // Every order needs a "rates" array, even an empty one, or getJSONArray throws.
            JSONArray ratings = obj.getJSONArray("rates");
            for (int j = 0; j < ratings.length(); j++) {
                JSONObject rating_obj = ratings.getJSONObject(j);
                int rating_id = rating_obj.getInt("id");
                int rate = rating_obj.getInt("rate");
                int user_id = rating_obj.getInt("user");
                int rateble = rating_obj.getInt("rateble");
                // Rating IDs are collected across all orders of this reservation, whether or not
                // each rating was written.
                ratings_ids.add(rating_id);
                Rating rating = new Rating(rating_id,user_id,rateble,rate,1);
                if(DriverClass.repository_rating.needToUpdate(rating)) DriverClass.repository_rating.insert(rating);
            }

            // Only PANELS_RESERVATION_ORDER orders have a "panelfaces" array read; other order
            // types add no commentable IDs.
            switch (ORDER_TYPE){
                case Responses.TYPES.PANELS_RESERVATION_ORDER:
                    JSONArray panel_faces = obj.getJSONArray("panelfaces");
                    List<Integer> commentable_ids = readOrderPanel(order,panel_faces);
                    commentableIDsList.addAll(commentable_ids);
                    break;
            }
        }
        HashMap<String, List<Integer>> hashMap = new HashMap<>();
        hashMap.put("orderIDsList",orderIDsList);
        hashMap.put("commentableIDsList",commentableIDsList);
        hashMap.put("ratingIDsList",ratings_ids);
        return hashMap;
    }
    /**
     * Writes the face entries and comments of one order. It returns the commentable values of the
     * comments and prunes this order's face entries.
     */
    private List<Integer> readOrderPanel(Order order, JSONArray panelFaces) throws Exception{
        List<Integer> panelFaceOrderIDsList = new ArrayList<>();
        List<Integer> commentable_ids = new ArrayList<>();
        for (int i = 0; i < panelFaces.length(); i++) {
            JSONObject obj = panelFaces.getJSONObject(i);
            int ORDER_PANEL_ID = obj.getInt("id");
            int COMMENTABLE = obj.getInt("commentable");
            int ORDER_PANEL_FACE_ID = obj.getInt("panelface");
            // A missing or JSON-null "image" becomes a Java null; calling getString on JSON null
            // would instead yield the text "null".
            String ORDER_PANEL_IMAGE = (obj.isNull("image"))?null:obj.getString("image");
            String ORDER_PANEL_FACE_STATUS = obj.getString("status");

            // Collects the face ID from "panelface", not the entry's own "id", and the per-order
            // prune below compares against this list.
            panelFaceOrderIDsList.add(ORDER_PANEL_FACE_ID);
            OrderPanelFace orderPanelFace = new OrderPanelFace(ORDER_PANEL_ID,COMMENTABLE,ORDER_PANEL_FACE_ID,order.getID(),ORDER_PANEL_FACE_STATUS,ORDER_PANEL_IMAGE);
            if(DriverClass.repository_panel_face_order.needToUpdate(orderPanelFace)) DriverClass.repository_panel_face_order.insert(orderPanelFace);
            JSONArray comments = obj.getJSONArray("comments");
            for (int j = 0; j < comments.length(); j++) {
                JSONObject comment_obj = comments.getJSONObject(j);
                int comment_id = comment_obj.getInt("id");
                String content = comment_obj.getString("comment");
                int commentable = comment_obj.getInt("commentable");
                int user = comment_obj.getInt("user");
                // Adds the comment's commentable value, not its own id, once per comment; two
                // comments on commentable 7 add 7 twice.
                commentable_ids.add(commentable);
                Comment comment = new Comment(comment_id,user,commentable,content,1);
                if(DriverClass.repository_comment.needToUpdate(comment)) DriverClass.repository_comment.insert(comment);
            }
        }

        // Limited to this order's ID, so face entries of other orders are untouched.
        DriverClass.repository_panel_face_order.deleteNotInIDList(order.getID(),panelFaceOrderIDsList);
        return commentable_ids;
    }
}
