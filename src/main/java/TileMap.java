public class TileMap
{
	// CONSTANTS
	public static final int 			MAX_MAP_SIZE = 10000;
	public static final int 			MAX_TILE_SIZE = 512;
	
	private int 						mapWidth;
	private int							mapHeight;
	private int							tileWidth;
	private int							tileHeight;
	private Tile[][]					tiles;
	
	private static Tile 				selected;
	
	/**
	 * TILEMAP
	 * 
	 * Constructs a new tile map with the given data. Takes in
	 * map width and height as well as tile size.
	 */
	public TileMap(int mapWidth, int mapHeight, int tileWidth, int tileHeight)
	{
		// INITIALIZE DATA
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		tiles = new Tile[mapWidth][mapHeight];
		
		initializeTiles();
		
	} // constructor

	public TileMap(int mapWidth, int mapHeight, int tileWidth, int tileHeight, 
			Tile[][] tiles)
	{
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.tiles = tiles;
	}
	
	/**
	 * initializeTiles
	 * Initializes all of the tiles
	 */
	private void initializeTiles()
	{
		for (int h = 0; h < mapHeight; h++)
		{
			for (int w = 0; w < mapWidth; w++)
			{
				tiles[w][h] = new Tile(w, h);
				
			}
			
		}
		
		
	}
	
	/**
	 * paintBucket
	 * 
	 * Takes in the position of a tile and changes it and any connected
	 * tiles of the same type to the new type
	 */
	public void paintBucket(int initialX, int initialY, TileType newType)
	{
		Stack<Tile> bucket = new Stack<Tile>();
		// The start tile must lie inside the map; coordinates are not checked here, so an
		// out-of-range index throws ArrayIndexOutOfBoundsException.
		Tile current = tiles[initialX][initialY];
		TileType oldType = current.getType();
		
		// Without this early return the fill would never stop matching, since recoloured tiles
		// would still equal oldType.
		if (oldType == newType)
			return;
		
		bucket.push(current);
		// Tiles are recoloured as they are pushed, so a tile no longer matches oldType and is
		// never pushed twice.
		current.setType(newType);
		
		while (bucket.size() > 0)
		{	
			// The loop only runs while the stack holds a tile, so the empty-stack exception cannot
			// occur here.
			try { current = bucket.top(); bucket.pop(); }
			
			catch (StackEmptyException e) {		}
			
			// SPECIFIC CASES
			Tile top = null;
			Tile right = null;
			Tile bottom = null;
			Tile left = null;
			Tile topRight = null;
			Tile topLeft = null;
			Tile bottomRight = null;
			Tile bottomLeft = null;
			
			boolean topCase = (current.getY() > 0);
			boolean rightCase = (current.getX() < mapWidth - 1);
			boolean bottomCase = (current.getY() < mapHeight - 1);
			boolean leftCase = (current.getX() > 0);
					
			if (topCase)
				top = tiles[current.getX()][current.getY() - 1];
			
			if (rightCase)
				right = tiles[current.getX() + 1][current.getY()];
			
			if (leftCase)
				left = tiles[current.getX() - 1][current.getY()];
			
			if (bottomCase)
				bottom = tiles[current.getX()][current.getY() + 1];
			
			if (topCase && rightCase)
				topRight = tiles[current.getX() + 1][current.getY() - 1];
			
			if (topCase && leftCase)
				topLeft = tiles[current.getX() - 1][current.getY() - 1];

			if (bottomCase && rightCase)
				bottomRight = tiles[current.getX() + 1][current.getY() + 1];

			if (bottomCase && leftCase)
				bottomLeft = tiles[current.getX() - 1][current.getY() + 1];
			
			
			
			// HORIZONTAL - VERTICAL TILES
			if (top != null && top.getType() == oldType)
			{
				bucket.push(top);
				top.setType(newType);
			}

			if (right != null && right.getType() == oldType)
			{
				bucket.push(right);
				right.setType(newType);
			}

			if (left != null && left.getType() == oldType)
			{
				bucket.push(left);
				left.setType(newType);
			}

			if (bottom != null && bottom.getType() == oldType)
			{
				bucket.push(bottom);
				bottom.setType(newType);
			}

			
			// instantiate empties for easier condition checking
			if (top == null)
				top = new Tile(TileType.EMPTY);
			
			if (right == null)
				right = new Tile(TileType.EMPTY);
			
			if (left == null)
				left = new Tile(TileType.EMPTY);
			
			if (bottom == null)
				bottom = new Tile(TileType.EMPTY);
		
			
			// DIAGONAL TILES
			if (topRight != null && topRight.getType() == oldType
				&& (top.getType() == oldType || right.getType() == oldType))
			{
				bucket.push(topRight);
				topRight.setType(newType);
				
			}
			
			if (topLeft != null && topLeft.getType() == oldType
				&& (top.getType() == oldType || left.getType() == oldType))
			{
				bucket.push(topLeft);
				topLeft.setType(newType);
				
			}

			if (bottomRight != null && bottomRight.getType() == oldType
				&& (bottom.getType() == oldType || right.getType() == oldType))
			{
				bucket.push(bottomRight);
				bottomRight.setType(newType);
				
			}

			if (bottomLeft != null && bottomLeft.getType() == oldType
				&& (bottom.getType() == oldType || left.getType() == oldType))
			{
				bucket.push(bottomLeft);
				bottomLeft.setType(newType);
				
			}
			
			
			
				
		}

		
	
		
	}
	
	/**
	 * updateMap
	 * 
	 * Takes in a new map width and height and transfers data from the
	 * old tiles array to a new tiles array
	 */
	public void updateMap(int mWidth, int mHeight, int tWidth, int tHeight)
	{
		tileWidth = tWidth;
		tileHeight = tHeight;
		
		// The new grid starts as fresh tiles, then the overlapping region is copied from the old
		// grid; tiles outside the new size are dropped.
		Tile[][] updatedTiles = new Tile[mWidth][mHeight];
		
		for (int h = 0; h < mHeight; h++)
		{
			for (int w = 0; w < mWidth; w++)
			{
				updatedTiles[w][h] = new Tile(w, h);
				
			}
			
		}
		
		// Each branch copies min(old, new) columns and rows, e.g. shrinking 10x10 to 6x12 copies 6
		// columns of 10 rows.
		if (mWidth > mapWidth)
			for (int x = 0; x < mapWidth; x++)
			{
				if (mHeight > mapHeight)
					for (int y = 0; y < mapHeight; y++)
					{
						updatedTiles[x][y] = tiles[x][y];
					}
				else
					for (int y = 0; y < mHeight; y++)
					{
						updatedTiles[x][y] = tiles[x][y];
					}
			}
		else
			for (int x = 0; x < mWidth; x++)
			{
				if (mHeight > mapHeight)
				{
					for (int y = 0; y < mapHeight; y++)
					{
						updatedTiles[x][y] = tiles[x][y];
					}
					
				} // nested if
				else
					for (int y = 0; y < mHeight; y++)
					{
						updatedTiles[x][y] = tiles[x][y];
					}

			}

		
		// Sizes change only after copying, because the loops above read the old mapWidth and
		// mapHeight.
		mapWidth = mWidth;
		mapHeight = mHeight;
		tiles = updatedTiles;
		
	}
	
	/**
	 * getTileFromPixels
	 * 
	 * Returns the tile at the position represented by the
	 * x and y values taken in as pixel values in the map
	 */
	public Tile getTileFromPixels(int pixelX, int pixelY)
	{
		// Bounds are in pixels (map size times tile size), so the divisions below always land on a
		// valid index.
		if (pixelX >= this.getWidth() || pixelY >= this.getHeight() 
				|| pixelX < 0 || pixelY < 0)
			return null;
		
		int Y, X;
		
		X = pixelX / tileWidth;
		Y = pixelY / tileHeight;
			
		return tiles[X][Y];
	}
	
	/**
	 * adjustMouseTileX
	 * 
	 * Takes in an x position from the mouse and returns the value,
	 * rounded down to the start of the tile it falls in
	 */
	public int adjustMouseTileX(int mouseX)
	{
		// Integer division floors non-negative values, e.g. with tileWidth 32, mouseX 70 gives
		// tile 2 and returns 64; negative values round toward zero.
		int x = mouseX / tileWidth;
		
		return x * tileWidth;
		
	} // adjustMouseTileX
	
	/**
	 * adjustMouseTileY
	 * 
	 * Takes in a y position from the mouse and returns the value,
	 * rounded down to the start of the tile it falls in
	 */
	public int adjustMouseTileY(int mouseY)
	{
		int y = mouseY / tileHeight;
		
		return y * tileHeight;
		
	} // adjustMouseTileY

	
	/** 
	 * getWidth
	 * 
	 * @return the width of the map
	 */
	public int getWidth()
	{
		// Pixel width: tile count times tile width, e.g. 20 tiles of 32 gives 640.
		return this.mapWidth * tileWidth;
	}

	/**
	 * getHeight
	 * 
	 * @return the height of the map
	 */
	public int getHeight()
	{
		return this.mapHeight * tileHeight;
	}
	
	public int getMapWidth()
	{
		return this.mapWidth;
	}
	
	public int getMapHeight()
	{
		return this.mapHeight;
	}
	
	public int getTileWidth()
	{
		return this.tileWidth;
	}
	
	public int getTileHeight()
	{
		return this.tileHeight;
	}
	
	/**
	 * getTiles
	 * 
	 * @return a 2D array representing all of the tiles on the map
	 */
	public Tile[][] getTiles()
	{
		// The live array is returned, so writes through it change this map.
		return this.tiles;
		
	} // getTiles
	
	/**
	 * Only the tile is stored; x and y are ignored, and the selection is shared by all maps.
	 */
	public static void selectTile(Tile t, int x, int y)
	{
		selected = t;
	}
	
	public static Tile getSelectedTile()
	{
		return selected;
	}
	
}
