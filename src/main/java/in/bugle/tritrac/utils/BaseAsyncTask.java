/*
 * Sends one HTTP request to the API base path plus a service name off the main thread and hands
 * the response text to a subclass. onPreExecute builds a progress dialog, doInBackground checks
 * connectivity and calls multipost, and onPostExecute dismisses the dialog and then either reports
 * a missing connection or calls processResponse. multipost returns the raw body on 200 and turns
 * other statuses and exceptions into a small JSON string with a "success" flag. As an AsyncTask,
 * each instance can run once.
 */
package in.bugle.tritrac.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import in.bugle.tritrac.R;
import in.bugle.tritrac.interfaces.WebAPIListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAsyncTask extends AsyncTask<Void, Void, String> {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    /**
     * The constructor appends the service name to this base, so a webservice of "reports" requests
     * the base path followed by "reports".
     */
    private String URL = "https://www.api.example/clients/tritracApp/api/v1/user/";
    private JSONObject jsonObject;
    private Context context;
    /**
     * Decides only whether the dialog is shown; it is built either way.
     */
    private boolean showDialog;
    private ProgressDialog progress;
    private String methodType = "";

    /**
     * methodType should be METHOD_GET or METHOD_POST; a body is sent only for POST with a non-null
     * jsonObject.
     */
    public BaseAsyncTask(String methodType, String webservice, JSONObject jsonObject, WebAPIListener webApiListener, Context context, boolean showDialog) {
        this.methodType = methodType;
        this.jsonObject = jsonObject;
        this.context = context;
        this.showDialog = showDialog;
        this.URL += webservice;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created even when not shown, so onPostExecute can use a single isShowing check for both
        // cases.
        progress = new ProgressDialog(context);
        progress.setMessage(context.getString(R.string.loading));
        if (showDialog) {
            progress.show();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // "internet" marks a missing connection
        return Utils.isConnectingToInternet(context) ? multipost(methodType, URL, jsonObject) : "internet";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Any exception from dismissing is printed and ignored so the result is still handled.
            if (progress != null) {
                if (progress.isShowing())
                    progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            if (result.equals("internet")) {
                // With FROM_REPORT set, a missing connection shows no dialog and processResponse
                // is not called, so the result is dropped silently.
                if (!Constants.FROM_REPORT) {
                    Utils.showDialog(context,
                            context.getString(R.string.internet_not_available));
                }
            } else {
                Log.d("RESULT_PR", result);
                // The error argument is a new, empty Exception on every call, so failure must be
                // read from the result's "success" field.
                processResponse(result, new Exception());
            }
        }
    }

    private static String multipost(String methodType, String urlString, JSONObject jsonObject) {
        String result = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(methodType);
            // A GET, or a POST without a body, sends no body and sets neither JSON header.
            if (methodType.equals(METHOD_POST)) {
                if (jsonObject != null) {
                    Log.d("MultiPost", "Request: " + methodType + " " + urlString);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                    OutputStream os = conn.getOutputStream();
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    os.write(jsonObject.toString().getBytes());
                    os.flush();
                    os.close();
                }
            }
            // For POST, getOutputStream already opened the connection; getResponseCode sends the
            // request if needed and waits for the status.
            conn.connect();
            int code = conn.getResponseCode();
            // Each non-200 status becomes a JSON string. For example, 401 gives
            // {"success":false,"message":"Username or Password is incorrect!"}, and a 404 falls to
            // the default message.
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                    result = readStream(conn.getInputStream());
                    break;
                case 400:
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("success", false);
                        // The message is chosen by a substring of the request URL, since a 400
                        // body is never read.
                        if (urlString.contains("CreateFavourite")) {
                            jsonObj.put("message", "That record already exists");
                        } else {
                            jsonObj.put("message",
                                    "That username, login type combination already exists");
                        }
                        result = jsonObj.toString();
                    } catch (JSONException e) {
                    }
                    break;
                // A 201 body is discarded; only success true is reported.
                case 201:
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("success", true);
                        result = jsonObj.toString();
                    } catch (JSONException e) {
                    }
                    break;
                case 401:
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("success", false);
                        jsonObj.put("message", "Username or Password is incorrect!");
                        result = jsonObj.toString();
                    } catch (JSONException e) {
                    }
                    break;
                case 500:
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("success", false);
                        if (urlString.contains("Rating")) {
                            jsonObj.put("message", "You have already upvoted it.");
                        } else {
                            jsonObj.put("message", "Something wrong happened. Please try again.");
                        }
                        result = jsonObj.toString();
                    } catch (JSONException e) {
                    }
                    break;
                default:
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("success", false);
                        jsonObj.put("message", "Something wrong happened. Please try again.");
                        result = jsonObj.toString();
                    } catch (JSONException e) {
                    }
                    break;
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.e("", "multipart post error " + e + "(" + urlString + ")");
            // A failed connection is answered like any other failed request.
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("success", false);
                jsonObj.put("message", "Something wrong happened. Please try again.");
                result = jsonObj.toString();
            } catch (JSONException je) {
            }
        }
        return result;
    }

    /**
     * Joins lines without separators, so line breaks in the body are lost, which parsed JSON does
     * not notice. An IOException mid-read is printed and the text read so far is returned.
     */
    private static String readStream(InputStream inputStream) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Builds a form-encoded string such as {"a":"x y"} giving "a=x+y", with pairs joined by "&". A
     * null value gives "key=", and pair order follows HashMap iteration, which is unspecified.
     */
    private static String getPostDataString(HashMap<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            if (entry.getValue() == null) {
                result.append(URLEncoder.encode("", "UTF-8"));
            } else {
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return result.toString();
    }

    /**
     * Runs on the main thread with either the raw 200 body or the JSON string built by multipost.
     */
    protected abstract void processResponse(String result, Exception error);
}
