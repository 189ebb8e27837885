/*
 * Stateless helpers for OpenGL ES 1.0 drawing. They pack float and short arrays into direct,
 * native-order buffers and decode bitmap resources at their own density. They upload bitmaps as
 * linear-filtered textures, build four-corner rectangle vertex arrays and evaluate quadratic
 * Bézier curves. They also pull digit runs out of text as floats. The texture helpers need a
 * current GL10 context and return -1 instead of throwing.
 */
package gl.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.TypedValue;

import app.geometry.Bounds;
import app.geometry.FloatPoint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GlBufferUtils {
  public static FloatBuffer createFloatBuffer( float[] floatarray) {
    // The buffer is direct and in native byte order so GL calls can read it; its size is the
    // element count times 4 bytes, e.g. 8 floats take 32 bytes.
    FloatBuffer buffer =
        ByteBuffer.allocateDirect( floatarray.length * Float.SIZE / Byte.SIZE).order(ByteOrder.nativeOrder())
            .asFloatBuffer();

    buffer.put(floatarray);
    // put leaves the position after the last value; rewinding to 0 lets readers start at the first
    // one.
    buffer.position(0);

    return buffer;
  }

  public static ShortBuffer createShortBuffer( short[] shortarray) {
    ShortBuffer buffer =
        ByteBuffer.allocateDirect( shortarray.length * Short.SIZE / Byte.SIZE).order(ByteOrder.nativeOrder())
            .asShortBuffer();

    buffer.put(shortarray);
    buffer.position(0);

    return buffer;
  }

  public static Bitmap decodeBitmapResource( Resources resources, int id) {
    TypedValue value = new TypedValue();
    resources.openRawResource(id, value);

    BitmapFactory.Options opts = new BitmapFactory.Options();
    // decode at the resource's own density
    opts.inTargetDensity = value.density;

    Bitmap bitmap = BitmapFactory.decodeResource(resources, id, opts);

    return bitmap;
  }

  public static FloatPoint quadraticBezierPoint( float time, FloatPoint p0, FloatPoint p1, FloatPoint p2) {
    // B(t) = (1−t)²·p0 + 2t(1−t)·p1 + t²·p2, so t = 0 gives p0 and t = 1 gives p2; e.g. t = 0.5
    // with p0 (0,0), p1 (2,2), p2 (4,0) gives (2,1).
    return new FloatPoint(
        p2.x * (time * time) + p1.x * (2 * time * (1 - time)) + p0.x * ((1 - time) * (1 - time)),
        p2.y * (time * time) + p1.y * (2 * time * (1 - time)) + p0.y * ((1 - time) * (1 - time)));
  }
  
  /**
   * Same formula as quadraticBezierPoint, written into an existing point instead of allocating a
   * new one.
   */
  public static void setQuadraticBezierPoint( FloatPoint point, float time, FloatPoint p0, FloatPoint p1, FloatPoint p2) {
    point.x = p2.x * (time * time) + p1.x * (2 * time * (1 - time)) + p0.x * ((1 - time) * (1 - time));
    point.y = p2.y * (time * time) + p1.y * (2 * time * (1 - time)) + p0.y * ((1 - time) * (1 - time));
  }

  // Reads only the bitmap's dimensions, without decoding its pixels.
  public static Bounds getBitmapBounds( Resources resources, int id) {
    TypedValue value = new TypedValue();
    resources.openRawResource(id, value);

    BitmapFactory.Options opts = new BitmapFactory.Options();
    // With inJustDecodeBounds set, decodeResource returns no bitmap and only fills outWidth and
    // outHeight.
    opts.inJustDecodeBounds = true;
    opts.inTargetDensity = value.density;

    BitmapFactory.decodeResource(resources, id, opts);

    return new Bounds( 0.0f, 0.0f, opts.outWidth, opts.outHeight);
  }

  /**
   * Smallest power of two that is at least n, never below 2: n = 1 gives 2, n = 5 gives 8, n = 8
   * gives 8. Meaningful only for n up to 2^30, the largest power of two an int holds.
   */
  public static int nextPowerOfTwo( int n) {
    int p = 2;
    while( n > p) {
      p *= 2;
    }

    return p;
  }

  /**
   * Decodes the resource, uploads it into a newly generated texture name that is left bound to
   * GL_TEXTURE_2D, and returns that name, or -1 if any step throws.
   */
  public static int loadTexture( GL10 gl, Resources resources, int id) {
    int texture;

    try {
      Bitmap bm = decodeBitmapResource(resources, id);

      int[] genTex = new int[1];
      gl.glGenTextures(1, genTex, 0);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, genTex[0]);
      texture = genTex[0];

      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_LINEAR);

      // Uploads the pixels as level 0 in the bitmap's own format; once they are uploaded the
      // Bitmap is not needed, so its memory is freed next.
      GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bm, 0);

      bm.recycle();
    } catch ( Throwable t) {
      t.printStackTrace();
      return -1;
    }

    return texture;
  }
  
  /**
   * Same upload as loadTexture for a bitmap the caller already holds; the bitmap is recycled on
   * success, so the caller must not draw or reuse it afterwards.
   */
  public static int createTexture( GL10 gl, Bitmap bm) {
    int texture;

    try {
      int[] genTex = new int[1];
      gl.glGenTextures(1, genTex, 0);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, genTex[0]);
      texture = genTex[0];

      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_LINEAR);

      GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bm, 0);

      bm.recycle();
    } catch ( Throwable t) {
      t.printStackTrace();
      return -1;
    }

    return texture;
  }

  /**
   * Four corners of an axis-aligned rectangle as x,y pairs, in unrotated order.
   */
  public static float[] rectVertices( float left, float top, float width, float height) {
    return rectVertices(left, top, width, height, false);
  }

  /**
   * Unrotated order is top-left, bottom-left, bottom-right, top-right; e.g. left 0, top 0, width
   * 2, height 1 gives 0,0 0,1 2,1 2,0. Rotated order starts at top-right, so each corner moves one
   * slot along.
   */
  public static float[] rectVertices( float left, float top, float width, float height, boolean rotated) {
    float right = left + width;
    float bottom = top + height;
    float[] rect = new float[8];

    if( !rotated) {
      rect[0] = left;
      rect[1] = top;
      rect[2] = left;
      rect[3] = bottom;
      rect[4] = right;
      rect[5] = bottom;
      rect[6] = right;
      rect[7] = top;
    } else {
      rect[0] = right;
      rect[1] = top;
      rect[2] = left;
      rect[3] = top;
      rect[4] = left;
      rect[5] = bottom;
      rect[6] = right;
      rect[7] = bottom;
    }

    return rect;
  }

  // Scans the string backwards and collects the last two digit runs as floats;
  // a '-' directly before a run negates it.
  public static float[] parseTwoFloats( String str) {
    // Example: "(12,-34)" gives {12, -34}. Only decimal digits count, so "1.5" gives {1, 5}; runs
    // before the last two are ignored, and slots with no run stay 0.
    float[] flts = new float[2];
    float mult = 1.0f;
    float currentflt = 0.0f;
    int state = 0; // 0 ==> still looking for first character of float,
    char chars[] = str.toCharArray();
    int fltcount = 1; // index of flt we're currently parsing.

    // traverse the characters backwards, scooping up float-legal characters as we go.
    for( int i = chars.length - 1; i >= 0; i--) {
      char currchar = chars[i];

      // Codes 48 to 57 are the characters '0' to '9'.
      if( currchar > 47 && currchar < 58) {
        // float-legal.
        currentflt += Character.getNumericValue(currchar) * mult;
        // Each digit further left is worth ten times more: reading "34" backwards adds 4·1, then
        // 3·10.
        mult *= 10.0f;

        state = 1;
      } else {
        // not float-legal.
        if( state == 1) {
          // we have a fully collected float.
          if( currchar == '-') currentflt = -currentflt;
          if( fltcount >= 0) flts[fltcount] = currentflt;
          fltcount--;
          state = 0;
        }

        mult = 1.0f;
        currentflt = 0.0f;
      }
    }
    // a run at the very start has no character before it to end it
    if( state == 1 && fltcount >= 0) flts[fltcount] = currentflt;
    return flts;
  }

  // Same as parseTwoFloats, but collects the last four digit runs.
  public static float[] parseFourFloats( String str) {
    float[] flts = new float[4];
    float mult = 1.0f;
    float currentflt = 0.0f;
    int state = 0; // 0 ==> still looking for first character of float,
    char chars[] = str.toCharArray();
    // Fills slots from index 3 down to 0, so "1 2 3 4 5" gives {2, 3, 4, 5}, and the leading 1 is
    // dropped.
    int fltcount = 3; // index of flt we're currently parsing.

    for( int i = chars.length - 1; i >= 0; i--) {
      char currchar = chars[i];

      if( currchar > 47 && currchar < 58) {
        // float-legal.
        currentflt += Character.getNumericValue(currchar) * mult;
        mult *= 10.0f;

        state = 1;
      } else {
        // not float-legal.
        if( state == 1) {
          // we have a fully collected float.
          if( currchar == '-') currentflt = -currentflt;
          if( fltcount >= 0) flts[fltcount] = currentflt;
          fltcount--;
          state = 0;
        }

        mult = 1.0f;
        currentflt = 0.0f;
      }
    }
    // a run at the very start has no character before it to end it
    if( state == 1 && fltcount >= 0) flts[fltcount] = currentflt;
    return flts;
  }

  // refills an existing buffer instead of allocating a new one.
  public static void fillFloatBuffer( FloatBuffer buffer, float[] vertices) {
    // clear sets position 0 and limit to capacity; put throws BufferOverflowException if vertices
    // is longer than the buffer, and after the rewind the limit stays at capacity, not at
    // vertices.length.
    buffer.clear();
    buffer.put(vertices);
    buffer.position(0);
  }
}
