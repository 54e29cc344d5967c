/*
 * Supplies named resources as input streams for callers to read.
 */
package net.obtaria.tools.resource;

import java.io.InputStream;

public interface Provider {
    
    public InputStream getResourceAsStream( String resourceName );

}
