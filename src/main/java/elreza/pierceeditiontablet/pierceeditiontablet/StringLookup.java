// A string lookup by key (as JSONObject.getString): the type of the resource path resolvers.
package elreza.pierceeditiontablet.pierceeditiontablet;

public interface StringLookup {
    String getString(String key);
}
