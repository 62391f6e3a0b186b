package lt.taltavo.magicpreferences;

import org.json.JSONException;

/**
 * A value that MagicJsonPreference stores as JSON text: toJSON writes it, fromJSON fills this
 * object from the stored text.
 */
public interface JSONPreference<T> {

    String toJSON() throws JSONException;

    void fromJSON(String json) throws JSONException;
}
