/**
 * ToolType
 * 
 * ENUMS TO REPRESENT VARIOUS TYPES OF TOOLS THAT ARE AVAILABLE
 */
public enum ToolType
{
	// CURRENT ENUM VALUES
	DRAW,
	BUCKET;
	
	// ARRAY OF ALL AVAILABLE TOOLS
	private static ToolType[] 		types;
	
	// static initializer
	static
	{
		// This order sets the indices used by getToolType: DRAW is 0 and BUCKET is 1.
		types = new ToolType[] {DRAW, BUCKET};
		
	}
	
	/**
	 * getAllTypes
	 * 	Static getter for the static ToolType array,
	 * 	allows access without having to create a new 
	 * 	ToolType object
	 */
	public static ToolType[] getAllTypes()
	{
		return types;
		
	} // getAllTypes
	
	/**
	 * getToolType
	 * 
	 * STATIC METHOD
	 * Takes in a numeric index and returns the ToolType
	 * at the same location in the array of Types
	 */
	public static ToolType getToolType(int index)
	{
		// Index must be 0 or 1, otherwise ArrayIndexOutOfBoundsException is thrown.
		return ToolType.getAllTypes()[index];
		
	} // getToolType
}
