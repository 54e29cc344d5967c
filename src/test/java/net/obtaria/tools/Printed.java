/*
 * Captures everything a Runnable prints to System.out and returns it as a string, restoring the
 * previous stream even when the run throws.
 */
package net.obtaria.tools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Recoge lo que una demo escribe en System.out.
 */
public class Printed {

    public static String by(Runnable demo) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            demo.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
