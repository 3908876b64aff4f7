/*
 * Three independent static flags, all starting false, that callers set and read to record whether
 * general setup, network setup and network schema setup have already run; nothing here sets them
 * on its own.
 */
package routines;

public class Initialisation {
	//initialization
	private static boolean done = false;
	public static boolean isDone(){
		return done;
	}
	public static void setDone(boolean done){
		Initialisation.done = done;
	}

	private static boolean initNetworkDone = false;
	public static boolean isInitNetworkDone(){
		return initNetworkDone;
	}
	public static void setInitNetworkDone(boolean done){
		Initialisation.initNetworkDone = done;
	}
	
	private static boolean initNetworkSchema = false;
	public static boolean isInitNetworkSchemaDone(){
		return initNetworkSchema;
	}
	public static void setInitNetworkSchemaDone(boolean done){
		Initialisation.initNetworkSchema = done;
	}
			
}
