package net.obtaria.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean de prueba que leen por reflexion XmlUtils y AjaxUtils.
 */
public class Bean {
    private int id;
    private String name;
    private List children = new ArrayList();

    public Bean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List getChildren() {
        return children;
    }
}
