package j.j0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import h.b0;

import i.e_2;

import okhttp3.MediaType;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class b_2<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.a("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public b_2(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(new e_2(buffer), UTF_8);
        Gson gson = this.gson;
        // non-executable prefix in front of the JSON output
        if (gson.f) {
            // The prefix is written before the JsonWriter exists, so it sits outside the JSON
            // value and is not escaped.
            writer.write(")]}'\n");
        }
        JsonWriter jsonWriter = new JsonWriter(writer);
        // indentation and name separator for formatted output
        if (gson.g) {
            // Formatting is set before the adapter writes anything; changing it afterwards would
            // leave the output partly unformatted.
            jsonWriter.d = "  ";
            jsonWriter.e = ": ";
        }
        jsonWriter.h = gson.e;
        adapter.write(jsonWriter, (T) value);
        // Closing flushes the writer chain into the buffer; reading the buffer before this would
        // give truncated JSON.
        jsonWriter.close();
        // The body always declares UTF-8, matching the charset of the writer above.
        return new b0(MEDIA_TYPE, buffer.q());
    }
}
