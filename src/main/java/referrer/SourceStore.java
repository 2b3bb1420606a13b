/*
 * Keeps referrer fields in the "source_prefs" SharedPreferences, one string key per field, plus
 * the whole decoded parameter map as JSON. Setters are package-private and written by
 * InstallReferrerHandler, while getters are public. Writes use apply(), so they are visible in
 * memory at once and saved to disk in the background.
 */
package referrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SourceStore {

    private final SharedPreferences prefs;
    private final Gson gson;

    public SourceStore(Context context) {
        prefs = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    void setCnvId(String cnvId) {
        prefs.edit().putString("cnv_id_string", cnvId).apply();
    }

    void setSenId(String senId) {
        prefs.edit().putString("sen_id_string", senId).apply();
    }

    /**
     * If serialisation throws, the exception goes to Crashlytics and the previously stored JSON
     * stays in place.
     */
    void setParams(Map<String, String> params) {
        try {
            String paramsJson = gson.toJson(params);
            prefs.edit().putString("params_string", paramsJson).apply();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    void setSource(String source) {
        prefs.edit().putString("source_string", source).apply();
    }

    void setCountry(String country) {
        prefs.edit().putString("country_string", country).apply();
    }

    public Bundle getParamsBundle() {
        Map<String, String> map = getParams();
        if (map.isEmpty()) return new Bundle();
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : map.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        return bundle;
    }

    public String getCnvId() {
        return prefs.getString("cnv_id_string", null);
    }

    void setSrvId(String srvId) {
        prefs.edit().putString("srv_id_string", srvId).apply();
    }

    /**
     * With no stored JSON, returns a new empty map. Gson parses into a generic map, and values
     * written as strings by setParams read back as strings.
     */
    public Map<String, String> getParams() {
        String paramsJson = prefs.getString("params_string", null);
        if (paramsJson == null) {
            return new HashMap<>();
        }
        @SuppressWarnings("unchecked")
        Map<String, String> params = gson.fromJson(paramsJson, Map.class);
        return params;
    }

    public String getSrvId() {
        return prefs.getString("srv_id_string", null);
    }

    void setGclid(String gclid) {
        prefs.edit().putString("gclid_string", gclid).apply();
    }

    void setZoneId(String zoneId) {
        prefs.edit().putString("zone_id_string", zoneId).apply();
    }

    /**
     * Called with the raw link even when it is null, and SharedPreferences treats a null string as
     * removing the key.
     */
    void setReferrerUrl(String url) {
        prefs.edit().putString("referrer_url_string", url).apply();
    }
}
