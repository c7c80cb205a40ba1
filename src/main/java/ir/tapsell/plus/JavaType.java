/*
 * Describes a resolved Java type: its erased raw class, its type bindings, optional supertype and
 * interface types, and value and type handler objects. The hash is fixed at construction from the
 * raw class and an extra hash, while equals is identity only, so two equal-looking instances are
 * distinct map keys. Supertype search walks the interfaces array and the superClass chain
 * recursively. The type serializes to JSON as its raw class name. At this level every with* copy
 * method throws, so withHandlersFrom succeeds only when nothing differs or a subclass overrides
 * them.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.JsonSerializable;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.io.IOException;

public abstract class JavaType extends ResolvedType implements JsonSerializable, Serializable, Type {
    public static final TypeBindings EMPTY_BINDINGS = TypeBindings.EMPTY;
    public final Class<?> rawClass;
    public final JavaType superClass;
    public final JavaType[] interfaces;
    public final Object valueHandler;
    public final Object typeHandler;
    public final TypeBindings bindings;
    public final int hash;
    public final boolean asStatic;

    public JavaType(Class<?> cls, TypeBindings bindings,
                    JavaType superClass, JavaType[] superInts,
                    int extraHash,
                    Object valueHandler, Object typeHandler, boolean asStatic) {
        super(0);
        rawClass = cls;
        // Example: with extraHash 2 the hash is cls.hashCode() + 62; int overflow just wraps.
        hash = cls.hashCode() + extraHash * 31;
        this.valueHandler = valueHandler;
        this.typeHandler = typeHandler;
        this.asStatic = asStatic;
        // A null bindings argument becomes the shared empty bindings, so getBindings and
        // hasGenericTypes never see null.
        this.bindings = (bindings == null) ? EMPTY_BINDINGS : bindings;
        this.superClass = superClass;
        // The interfaces array is stored as given and may be null; findSupertype checks for that.
        this.interfaces = superInts;
    }

    public TypeBindings getBindings() {
        return bindings;
    }

    public JavaType getReferencedType() {
        return null;
    }

    /**
     * Accessor for name of type erased class, used as the base for this
     * type.
     */
    public String getRawName() {
        return rawClass.getName();
    }

    /**
     * Method for testing whether this type erases to specified Class.
     */
    public final boolean hasRawClass(Class<?> clz) {
        return (rawClass == clz);
    }

    public final boolean hasGenericArity(int params) {
        // Counts the class's declared type parameters, e.g. 2 for java.util.Map and 0 for String.
        return rawClass.getTypeParameters().length == params;
    }

    /**
     * Returns the bound type at the given index, or the unknown type if there is none.
     */
    public final JavaType containedTypeOrUnknown(int index) {
        JavaType type = bindings.getBoundType(index);
        return type == null ? KnownTypes.UNKNOWN_TYPE : type;
    }

    public boolean isAbstract() {
        return Modifier.isAbstract(rawClass.getModifiers());
    }

    public boolean hasGenericTypes() {
        return bindings.types.length > 0;
    }

    public abstract StringBuilder appendSignature(StringBuilder sb);

    public boolean isCacheable() {
        return true;
    }

    /**
     * Primitive classes report abstract in their modifiers, so the isPrimitive check is what lets
     * int or boolean count as concrete. Any other interface or abstract class fails the 0x600
     * mask.
     */
    public boolean isConcreteClass() {
        // 0x600: neither interface nor abstract
        return (rawClass.getModifiers() & 0x600) == 0 || rawClass.isPrimitive();
    }

    public final boolean isEnumType() {
        Annotation[] noAnnotations = ClassInfo.NO_ANNOTATIONS;
        return Enum.class.isAssignableFrom(rawClass);
    }

    public final boolean isJavaLangObject() {
        return (rawClass == Object.class);
    }

    public JavaType getKeyType() {
        return null;
    }

    public JavaType getElementType() {
        return null;
    }

    public JavaType getSuperClassType() {
        return superClass;
    }

    public boolean isContainerType() {
        return true;
    }

    public boolean hasValueHandler() {
        return valueHandler != null;
    }

    public final boolean isSubtypeOf(Class<?> cls) {
        // True when cls is the raw class or one of its supertypes, e.g. Object.class for any
        // reference type, but not for a primitive raw class.
        return rawClass==cls || cls.isAssignableFrom(rawClass);
    }

    public final boolean isSupertypeOf(Class<?> cls) {
        return (rawClass==cls || rawClass.isAssignableFrom(cls));
    }

    public JavaType refine(Class<?> rawType, TypeBindings bindings, JavaType superClass, JavaType[] superInterfaces) {
        return null;
    }

    /**
     * Appends the JVM descriptor of the given class, with '/' as package separator.
     */
    public static void appendDescriptor(Class<?> cls, StringBuilder sb, boolean trailingSemicolon) {
        // Primitives get one letter and never a semicolon, so trailingSemicolon only matters for
        // reference types.
        if (cls.isPrimitive()) {
            if (cls == Boolean.TYPE) {
                sb.append('Z');
            } else if (cls == Byte.TYPE) {
                sb.append('B');
            } else if (cls == Short.TYPE) {
                sb.append('S');
            } else if (cls == Character.TYPE) {
                sb.append('C');
            } else if (cls == Integer.TYPE) {
                sb.append('I');
            } else if (cls == Long.TYPE) {
                sb.append('J');
            } else if (cls == Float.TYPE) {
                sb.append('F');
            } else if (cls == Double.TYPE) {
                sb.append('D');
            } else if (cls == Void.TYPE) {
                sb.append('V');
            } else {
                // Not reached for the nine primitive classes, which all match above.
                ErrorReporter.throwIllegalState("Unrecognized primitive type: "+cls.getName());
            }
        } else {
            // Example: String with trailingSemicolon set appends Ljava/lang/String;
            sb.append('L');
            String name = cls.getName();
            final int len = name.length();
            for (int i = 0; i < len; ++i) {
                char c = name.charAt(i);
                if (c == '.') {
                    c = '/';
                }
                sb.append(c);
            }
            if (trailingSemicolon) {
                sb.append(';');
            }
        }
    }

    @Override
    public abstract String toString();

    @Override
    public boolean equals(Object o) {
        // Only the same instance is equal; the precomputed hash still satisfies the
        // equals/hashCode contract, since equal means identical.
        return o == this;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    public JavaType withStaticTyping() {
        Failures.unsupportedOperation();
        // Reached only if unsupportedOperation returns; throw null then raises a
        // NullPointerException, so the method never returns normally.
        throw null;
    }

    public JavaType withContentHandler(Object handler) {
        Failures.unsupportedOperation();
        throw null;
    }

    public JavaType withVariant(TypeVariant variant) {
        Failures.unsupportedOperation();
        throw null;
    }

    public JavaType withTypeHandler(Object handler) {
        Failures.unsupportedOperation();
        throw null;
    }

    public JavaType withValueHandler(Object handler) {
        Failures.unsupportedOperation();
        throw null;
    }

    /**
     * Returns a variant of this type carrying the type and value handlers of {@code src}.
     */
    public JavaType withHandlersFrom(JavaType src) {
        // Handlers compare by reference, and a with* call is made only when src's handler differs.
        // Copying from a type with the same handlers returns this unchanged.
        JavaType type = this;
        Object h = src.typeHandler;
        if (h != this.typeHandler) {
            type = type.withTypeHandler(h);
        }
        h = src.valueHandler;
        if (h != this.valueHandler) {
            type = type.withValueHandler(h);
        }
        return type;
    }

    @Override
    public JavaType getContentType() {
        // Defaults to the referenced type, which is null at this level.
        return getReferencedType();
    }

    public StringBuilder appendClassName(StringBuilder sb) {
        // Example: for java.util.List this appends Ljava/util/List; to sb.
        appendDescriptor(rawClass, sb, true);
        return sb;
    }

    public final JavaType findSupertype(Class<?> cls) {
        // Returns this for an exact match. Otherwise interfaces are searched first, but only when
        // cls is an interface, and then the superclass chain. The first match found is returned,
        // or null. The superclass's own interfaces are still reached through the recursive call.
        if (cls == rawClass) {
            return this;
        }
        // Special case: looking just for interface(s)?
        if (cls.isInterface()) {
            JavaType[] intTypes = this.interfaces;
            if (intTypes != null) {
                for (JavaType intCls : intTypes) {
                    JavaType it = intCls.findSupertype(cls);
                    if (it != null) {
                        return it;
                    }
                }
            }
        }
        JavaType supr = this.superClass;
        if (supr != null) {
            supr = supr.findSupertype(cls);
            if (supr != null) {
                return supr;
            }
        }
        return null;
    }

    public final String getSimpleSignature() {
        return getRawName();
    }

    @Override
    public final void serializeWithType(JsonGenerator g, SerializerProvider serializers, TypeSerializer type) throws IOException {
        // The type id wraps this instance as a string token. The prefix and suffix must surround
        // the raw-name string written by serialize, in that order.
        WritableTypeId typeId = new WritableTypeId(this, JsonToken.VALUE_STRING);
        type.writeTypePrefix(g, typeId);
        serialize(g, serializers);
        type.writeTypeSuffix(g, typeId);
    }

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider serializers) throws IOException {
        // Writes only the raw class name, e.g. "java.util.List", so bindings and handlers do not
        // appear in the output.
        g.writeString(getRawName());
    }

    public JavaType asArrayType(JavaType elementType) {
        // A zero-length array of the element's raw class gives the array class, e.g. an empty
        // String[] for a String element. Bindings and handlers are taken from this type, not the
        // element.
        Object emptyArray = Array.newInstance(elementType.rawClass, 0);
        return new ArrayJavaType(elementType, bindings, emptyArray, valueHandler, typeHandler, asStatic);
    }
}
