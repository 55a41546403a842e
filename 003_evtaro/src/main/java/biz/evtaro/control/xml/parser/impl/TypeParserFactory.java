package biz.evtaro.control.xml.parser.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives a new TypeParser for a type attribute value, as the serializers write them: "int", "long",
 * "double", "string" and the arrays "arrayOfInt", "arrayOfLong", "arrayOfDouble", "arrayOfString".
 */
public class TypeParserFactory {

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static final TypeParserFactory instance = new TypeParserFactory();
    
    /**
     * Prototypes by type name; each request gets its own instance from newInstance.
     */
    private final Map<String, TypeParser> prototypes = new HashMap<String, TypeParser>();
    
    /**
     * The map is filled only here and only read afterwards.
     */
    private TypeParserFactory() {
        prototypes.put("int", new IntParser());
        prototypes.put("long", new LongParser());
        prototypes.put("double", new DoubleParser());
        prototypes.put("string", new StringParser());
        prototypes.put("arrayOfInt", new IntArrayParser());
        prototypes.put("arrayOfLong", new LongArrayParser());
        prototypes.put("arrayOfDouble", new DoubleArrayParser());
        prototypes.put("arrayOfString", new StringArrayParser());
    }
    
    /**
     * This method gets the factory
     * 
     * @return TypeParserFactory instance;
     */
    public static TypeParserFactory getInstance() {
        return instance;
    }
    
    /**
     * This method gets a new parser for a type name
     * 
     * @param typeName String;
     * @return TypeParser, or null for an unknown type name;
     */
    public TypeParser getParser(String typeName) {
        TypeParser prototype = prototypes.get(typeName);
        
        // Parsers hold the content they collect, so each element gets its own instance. Handing
        // out the prototype itself would mix elements. Names are case-sensitive, so "Int" or null
        // give null.
        return prototype == null ? null : prototype.newInstance();
    }
}
