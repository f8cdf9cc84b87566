/*
 * Turns a response body into an object of type T. It streams the body's characters through a Gson
 * JsonReader into the TypeAdapter that the factory resolved.
 */
package app.json.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;

public final class GsonResponseBodyConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        Gson gson = this.gson;
        Reader reader = body.charStream();
        // Creating the reader through Gson applies that instance's reader settings, such as
        // leniency, to this stream.
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            // After one value is read, any token other than end-of-document means there is
            // trailing content, such as a second top-level value, so the body is rejected rather
            // than partly accepted.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closing in finally releases the body after success, after an adapter error and after
            // the trailing-content exception.
            body.close();
        }
    }
}
