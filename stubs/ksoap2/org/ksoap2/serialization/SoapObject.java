// Stand-in for org.ksoap2.serialization.SoapObject (kSOAP2 is not served here): an element with named
// properties; a leaf property is its text (String), a complex one another SoapObject.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo pi = new PropertyInfo();
        pi.setName(name);
        pi.setValue(value);
        return addProperty(pi);
    }

    public SoapObject addProperty(PropertyInfo pi) {
        properties.add(pi);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public Object getProperty(String name) {
        for (PropertyInfo pi : properties) {
            if (pi.name.equals(name)) return pi.value;
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public boolean hasProperty(String name) {
        for (PropertyInfo pi : properties) {
            if (pi.name.equals(name)) return true;
        }
        return false;
    }

    /** "anyType{name=value; ...}"; an element without content gives "anyType{}". */
    @Override
    public String toString() {
        // This stub always starts with anyType, whatever the element's name; kSOAP2's own
        // SoapObject starts with the object's name.
        StringBuilder sb = new StringBuilder("anyType{");
        for (PropertyInfo pi : properties) sb.append(pi.name).append('=').append(pi.value).append("; ");
        return sb.append('}').toString();
    }
}
