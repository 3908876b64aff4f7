/*
 * Tracks two one-shot flags per component class in a static map, so a caller can ask whether to
 * clean or to run a component only on its first request. cleanOnce and runOnce each create the
 * class's entry on first use or flip their own flag, log whether the component was handled before,
 * and return true only on the first call for that class. The two flags are independent, so calling
 * one never consumes the other.
 */
package routines;

import java.util.HashMap;
import java.util.Map;

public class Components {
    
    public class Configuration {
        
        private boolean clean = true;
        public boolean toClean(){
            return clean;
        }
        public void setClean(boolean clean){
            this.clean = clean;
        }
        
        private boolean runOnce = false;
        public boolean runOnce(){
            return runOnce;
        }
        public void setRunOnce(boolean run){
            this.runOnce = run;
        }
    }
    
    /**
     * Keyed by the component's Class. An entry is created by whichever of the two methods is
     * called first for that class.
     */
    private static final Map<Class<?>, Configuration> configuration = new HashMap<>();
    
    public static boolean cleanOnce(Class<?> component){
        
        boolean clean = true;
        if(Components.configuration.containsKey(component) && !Components.configuration.get(component).toClean()){
            clean = false;
        }else if (Components.configuration.containsKey(component)){
            (Components.configuration.get(component)).setClean(false);
        }else{
            // Configuration is a non-static inner class, so it needs an outer Components instance.
            // The double-brace block sets the flag inside an anonymous subclass.
            Components.configuration.put(component, new Components().new Configuration(){{setClean(false);}} );
        }
        
        Logging.log(component, Logging.Type.INFO, "Component " + component.getSimpleName() + " cleaned before: " + !clean );
        
        return clean;
    }
    
    public static boolean runOnce(Class<?> component){
        
        boolean run = true;
        if(Components.configuration.containsKey(component) && !Components.configuration.get(component).runOnce() ){
            (Components.configuration.get(component)).setRunOnce(true);
        }else if(Components.configuration.containsKey(component)){
            run = false;
        }else{
            Components.configuration.put(component, new Components().new Configuration(){{setRunOnce(true);}});
        }
        
        Logging.log(component, Logging.Type.INFO, "Component " + component.getSimpleName() + " run before: " + !run);
        
        return run;
    }
    
    /**
     * Throws NumberFormatException for null or non-numeric text such as "12a".
     */
    public static int StringToInt(String myString) {
      return Integer.parseInt(myString);
     }
}
