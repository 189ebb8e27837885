/*
 * Parses a plist-style atlas XML from the app assets with SAX into a map of named MeshData frames,
 * plus the atlas texture file name and size. It also keeps a static cache from resource IDs to
 * texture IDs. load creates the single shared parser and feeds the stream through startDocument,
 * startElement, characters and endElement. These callbacks share the inKey/inString flags, section
 * and lastKey to decide which value belongs to which frame field. After parsing, setTextureId puts
 * one texture handle on every frame, and release drops both the frames and the texture cache.
 */
package app.scene;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import gl.util.GlBufferUtils;

public class AtlasParser extends DefaultHandler
{
	/**
	 * Shared parser; stays null until load succeeds, and is reset to null if parsing throws.
	 */
	public static AtlasParser instance;
	// 资源ID到纹理ID的缓存
	public static SparseIntArray textureIds = new SparseIntArray();
	public boolean inKey;
	public boolean inString;
	public boolean rotated;
	/**
	 * 0 while reading frames, 1 while reading metadata, and -1 once the atlas size is read, after
	 * which characters ignores the text until "frames" or "metadata" text appears again.
	 */
	public int section;
	public MeshData currentFrame;
	public Map<String, MeshData> frames;
	public String textureFileName = null;
	public float[] size;
	/**
	 * Text of the previous handled key or string chunk, used to decide which field the next value
	 * fills.
	 */
	public String lastKey;

	public static void load(Context context, String atlas)
	{
		try {
			// Only the first successful load parses; later calls return early, even with a
			// different atlas path.
			if (instance != null)
				return;

			instance = new AtlasParser();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			AssetManager am = context.getAssets();
			sp.parse(am.open(atlas), instance);
		} catch (Exception e) {
			instance = null;
			e.printStackTrace();
		}
	}

	public static void clearTextureCache()
	{
		if (textureIds != null)
			textureIds.clear();
	}

	public static void release()
	{
		if (instance != null) {
			instance.clearFrames();
			instance = null;
		}
		clearTextureCache();
	}

	public MeshData getFrame(String name)
	{
		return frames.get(name);
	}

	public static AtlasParser getInstance()
	{
		return instance;
	}

	public static int getTextureId(int resourceId)
	{
		return textureIds.get(resourceId);
	}

	public static int loadTexture(GL10 gl10, Resources resources, int resourceId)
	{
		// SparseIntArray.get returns 0 for an absent key, so 0 means not yet uploaded; a texture
		// uploaded once is reused by later sprites with the same resource ID.
		int id = textureIds.get(resourceId);
		if (id != 0)
		{
			return id;
		}

		id = GlBufferUtils.loadTexture(gl10, resources, resourceId);
		textureIds.put(resourceId, id);

		return id;
	}

	@Override
	public void startDocument() throws SAXException
	{
		if (frames == null)
		{
			frames = new HashMap<String, MeshData>();
		} else if (!frames.isEmpty())
		{
			frames.clear();
		}

		lastKey = null;
		section = 0;
		rotated = false;
		textureFileName = null;
	}

	@Override
	public void endDocument() throws SAXException
	{
		currentFrame = null;
	}

	@Override
	public void startElement(String namespaceURI, String localName,
					String name, Attributes atts) throws SAXException
	{
		if ("key".equals(localName))
		{
			inKey = true;
		}
		if ("string".equals(localName))
		{
			inString = true;
		}
		// Set when the key text "rotated" was read; the next element's own name (true or false in
		// the plist) becomes the frame's loaded flag through Boolean.valueOf, so any other element
		// name gives false.
		if (rotated)
		{
			currentFrame.setLoaded(Boolean.valueOf(localName));
			rotated = false;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String name)
					throws SAXException
	{
		if ("key".equals(localName))
		{
			inKey = false;
		}
		if ("string".equals(localName))
		{
			inString = false;
		}
	}

	@Override
	public void characters(char ch[], int start, int length)
					throws SAXException
	{
		if (!inKey && !inString)
		{
			return;
		}

		// SAX may deliver one text node in several calls, and each chunk is handled here as a
		// separate value.
		String value = new String(ch, start, length);
		if ("frames".equals(value))
		{
			section = 0;
		}
		if ("metadata".equals(value))
		{
			section = 1;
		}

		switch (section)
		{

		case 0:
			// A string ending in .png starts a new frame, so the frame being built is stored under
			// its name first; the last frame of the list is stored only when the metadata section
			// begins.
			if (value.endsWith(".png"))
			{
				if (currentFrame != null)
				{
					frames.put(currentFrame.getName(), currentFrame);
				}
				currentFrame = new MeshData(value);
				lastKey = null;
			} else if ("frame".equals(lastKey))
			{
				currentFrame.setVertices(GlBufferUtils.parseFourFloats(value));
			} else if ("offset".equals(lastKey))
			{
				currentFrame.setTexCoords(GlBufferUtils.parseTwoFloats(value));
			} else if ("rotated".equals(value))
			{
				rotated = true;
			} else if ("sourceColorRect".equals(lastKey))
			{
				currentFrame.setNormals(GlBufferUtils.parseFourFloats(value));
			} else if ("sourceSize".equals(lastKey))
			{
				currentFrame.setTangents(GlBufferUtils.parseTwoFloats(value));
			}
			break;

		case 1:
			// Entering metadata flushes the final frame, which no .png key follows to store it.
			if (currentFrame != null)
			{
				frames.put(currentFrame.getName(), currentFrame);
				currentFrame = null;
			}
			if ("realTextureFileName".equals(lastKey))
			{
				textureFileName = value;
			} else if ("size".equals(lastKey))
			{
				size = GlBufferUtils.parseTwoFloats(value);
				// After size is read, section -1 sends every later chunk to default, which returns
				// before lastKey is updated.
				section = -1;
			}

			break;

		default:
			return;

		}

		// Every handled chunk, key or value, becomes lastKey, so a value is routed correctly only
		// when it directly follows its key.
		lastKey = value;
	}

	public String getTextureFileName()
	{
		return textureFileName;
	}

	public float[] getSize()
	{
		return size;
	}

	public final void clearFrames()
	{
		frames.clear();
		frames = null;
	}

	public void setTextureId(int textureId)
	{
		// Requires frames to be non-null, that is, a parse has run and release has not; every
		// frame gets the same atlas texture.
		for (Map.Entry<String, MeshData> frame : frames.entrySet())
		{
			frame.getValue().setHandle(textureId);
		}
	}
}
