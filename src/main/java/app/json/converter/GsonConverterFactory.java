/*
 * Connects Gson to Retrofit as a converter factory. For each body type Retrofit asks about, it
 * gets a TypeAdapter for that type from the shared Gson instance and wraps it in a response or
 * request converter. Both directions therefore follow the same Gson configuration.
 */
package app.json.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A {@linkplain Converter.Factory converter} which uses GSON to convert properties and
 * parameters.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * The single Gson instance that every converter built by this factory receives, together with
     * its adapters.
     */
    public final Gson gson;

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                          Annotation[] annotations,
                                                          Retrofit retrofit) {
        // The adapter is looked up once, here, and the converter keeps it, so each body it
        // converts reuses that adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                         Annotation[] parameterAnnotations,
                                                         Annotation[] methodAnnotations,
                                                         Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
