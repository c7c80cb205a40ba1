package ir.tapsell.plus;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;

/**
 * Gives the Gson type adapter for a type.
 */
public interface TypeResolverSource {
    TypeAdapter resolveAdapter(Type type);
}
