/**
 * TileType
 * 
 * ENUMS TO REPRESENT VARIOUS TYPES OF TILES THAT ARE AVAILABLE
 */
public enum TileType
{
	// CURRENT ENUM VALUES
	EMPTY,
	GRASS,
	MUD,
	WATER,
	SAND,
	DIRT,
	STONE_WALL,
	ROCK;
	
	// ARRAY OF ALL AVAILABLE TYPES
	private static TileType[] 		types;
	
	// static initializer
	static
	{
		// This order sets the indices used by getTileType, so EMPTY is index 0; keep it in step
		// with the declared constants.
		types = new TileType[] {EMPTY, GRASS, MUD, WATER, SAND, DIRT, STONE_WALL, ROCK};
		
	}
	
	/**
	 * getAllTypes
	 * 	Static getter for the static TileType array,
	 * 	allows access without having to create a new 
	 * 	TileType object
	 */
	public static TileType[] getAllTypes()
	{
		return types;
		
	} // getAllTypes
	
	/**
	 * getTileType
	 * 
	 * STATIC METHOD
	 * Takes in a numeric index and returns the TileType
	 * at the same location in the array of Types
	 */
	public static TileType getTileType(int index)
	{
		// Index must be 0 to 7, otherwise ArrayIndexOutOfBoundsException is thrown; the shared
		// array is returned by getAllTypes, so changing it changes this lookup.
		return TileType.getAllTypes()[index];
		
	} // getTileType
}
