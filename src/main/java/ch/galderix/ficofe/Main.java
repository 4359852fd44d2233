/*
 * Starts the program by constructing a MainFrame and then calling its bootstrap method.
 */
package ch.galderix.ficofe;

public class Main {

    /**
     * Global program version
     */
    public static String version = "20.1.23.1";
    
    public static void main(String[] args) {
    	MainFrame mainFrame = new MainFrame();
    	mainFrame.bootstrap();
    }

}
