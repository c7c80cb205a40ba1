package ir.tapsell.plus;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;

/**
 * Gson's builder of a type's adapter within a context of types being resolved.
 */
public interface TypeBuilder {
    TypeAdapter resolve(Object owner, Type type, TypeContext context);
}
