/*
 * Turns a value into a JSON request body. The Gson type adapter writes the value through Gson's
 * configured JsonWriter into an in-memory buffer as UTF-8. The buffered bytes then become the
 * body, with a JSON media type.
 */
package app.json.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        Gson gson = this.gson;
        // Gson's own settings (non-executable prefix, formatting, nulls) apply to the writer.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before this
        // could miss characters still held in the writer.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
