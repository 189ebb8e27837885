/*
 * Draws a filled rounded rectangle in one color from seven vertex buffers: a full-height centre
 * column, two side strips, and four corners, each drawn from a centre point followed by arc
 * points. init precomputes ten arc offsets for the radius and builds the shared index buffer.
 * layout then calls buildBorder, which fills or refills the rectangle and corner buffers from the
 * current bounds, reusing rectVertices and cornerVertices as scratch arrays. layout must run
 * before render, since render binds those buffers directly, and removeAll releases them all.
 */
package app.scene;

import android.content.res.Resources;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import gl.util.GlBufferUtils;

public class RoundedBorder extends Node {
    /**
     * Vertices per corner: the centre, ten arc points and one closing point, so cornerVertices
     * holds 12*3=36 floats.
     */
    public static final int CORNER_VERTEX_COUNT = 12;
    public static final int CORNER_SEGMENTS = 10;

    /**
     * Indexes the four vertices written by setRectVertices as two triangles, 0-1-2 and 0-2-3.
     */
    public static final short[] EDGE_INDICES = {0, 1, 2, 0, 2, 3};
    public static final short[] QUAD_INDICES = {0, 1, 2, 0, 2, 3};

    public float[] color;
    public ShortBuffer edgeIndexBuffer;
    public float[] rectVertices;
    /**
     * Ten (x, y) offsets from a corner centre to points on the arc, computed for the radius given
     * to init.
     */
    public float[][] circleOffsets;
    public float[] cornerVertices;
    public FloatBuffer centerBuffer;
    public FloatBuffer leftEdgeBuffer;
    public FloatBuffer rightEdgeBuffer;
    public FloatBuffer topLeftCornerBuffer;
    public FloatBuffer topRightCornerBuffer;
    public FloatBuffer bottomLeftCornerBuffer;
    public FloatBuffer bottomRightCornerBuffer;
    /**
     * Changing this field after init does not recompute circleOffsets.
     */
    public float radius;

    public RoundedBorder(float radius) {
        init(radius);
    }

    public RoundedBorder(float radius, float left, float top,
                         float width, float height) {
        super(left, top, width, height);
        init(radius);
    }

    private void buildBorder(float left, float top,
                             float width, float height) {
        buildEdgeBuffers(left, top, width, height);
        buildCornerBuffers(left, top, left + width,
                top + height);
    }

    // 计算四分之一圆弧上各点相对圆心的偏移
    public final void computeCircleOffsets() {
        // The angle starts at 0 and grows by the constant below for each point, with x = sin·r and
        // y = cos·r, so point 0 is (0, r); with r=10, point 1 is about (1.56, 9.88). The loop
        // stops after ten points, matching the ten rows of circleOffsets.
        double angle = 0.0D;
        for (int i = 0;; i += 1) {
            if (i >= 10)
                return;
            this.circleOffsets[i][0] = (float)(Math.sin(angle) * this.radius);
            this.circleOffsets[i][1] = (float)(Math.cos(angle) * this.radius);
            angle += 0.15707963267948966D;
        }
    }

    public final void init(float radius) {
        this.radius = radius;
        this.color = new float[4];
        // Scratch arrays: 12 floats hold one rectangle's four x,y,z vertices, and 36 floats hold
        // one corner's twelve.
        this.rectVertices = new float[12];
        this.circleOffsets = new float[10][2];
        this.cornerVertices = new float[36];
        // Offsets depend only on radius, so they are built here once, before any layout uses them.
        computeCircleOffsets();
        this.edgeIndexBuffer = GlBufferUtils.createShortBuffer(EDGE_INDICES);
    }

    public final void setRectVertices(float left, float top, float width, float height) {
        // Vertex order is top-left, bottom-left, bottom-right, top-right, the order EDGE_INDICES
        // expects.
        this.rectVertices[0] = left;
        this.rectVertices[1] = top;
        this.rectVertices[2] = 0.0F;
        this.rectVertices[3] = left;
        this.rectVertices[4] = (top + height);
        this.rectVertices[5] = 0.0F;
        this.rectVertices[6] = (left + width);
        this.rectVertices[7] = (top + height);
        this.rectVertices[8] = 0.0F;
        this.rectVertices[9] = (left + width);
        this.rectVertices[10] = top;
        this.rectVertices[11] = 0.0F;
    }

    @Override
    public void removeAll() {
        super.removeAll();
        this.rectVertices = null;
        this.circleOffsets = null;
        this.cornerVertices = null;
        this.edgeIndexBuffer.clear();
        this.edgeIndexBuffer = null;
        this.color = null;
        // All seven vertex buffers are created together by layout, so a null centreBuffer means
        // none exist and nothing more needs clearing.
        if (this.centerBuffer == null)
            return;
        this.topLeftCornerBuffer.clear();
        this.topLeftCornerBuffer = null;
        this.topRightCornerBuffer.clear();
        this.topRightCornerBuffer = null;
        this.bottomLeftCornerBuffer.clear();
        this.bottomLeftCornerBuffer = null;
        this.bottomRightCornerBuffer.clear();
        this.bottomRightCornerBuffer = null;
        this.centerBuffer.clear();
        this.centerBuffer = null;
        this.leftEdgeBuffer.clear();
        this.leftEdgeBuffer = null;
        this.rightEdgeBuffer.clear();
        this.rightEdgeBuffer = null;
    }

    @Override
    public void layout(float left, float top, float width, float height) {
        super.layout(left, top, width, height);
        buildBorder(this.bounds.getLeft(), this.bounds.getTop(),
                this.bounds.getWidth(), this.bounds.getHeight());
    }

    @Override
    public void render(GL10 gl, Resources resources,
                       float deltaTime) {
        if (this.finished)
            return;
        gl.glPushMatrix();
        gl.glTranslatef(this.translateX, this.translateY, 0.0F);
        gl.glScalef(this.scaleX, this.scaleY, 0.0F);
        // Keeps the bounds origin fixed under scaling: x=100 at scale 2 moves by -50, and
        // 2*(100-50)=100.
        gl.glTranslatef(
                this.bounds.getX() * (1.0F / this.scaleX - 1.0F),
                this.bounds.getY() * (1.0F / this.scaleY - 1.0F), 0.0F);
        gl.glEnableClientState(32884);
        gl.glColor4f(this.color[0], this.color[1], this.color[2], this.color[3]);
        // The three rectangles share edgeIndexBuffer; each draw re-points the vertex array at a
        // different buffer.
        gl.glVertexPointer(3, 5126, 0, this.centerBuffer);
        gl.glDrawElements(4, EDGE_INDICES.length, 5123, this.edgeIndexBuffer);
        gl.glVertexPointer(3, 5126, 0, this.leftEdgeBuffer);
        gl.glDrawElements(4, EDGE_INDICES.length, 5123, this.edgeIndexBuffer);
        gl.glVertexPointer(3, 5126, 0, this.rightEdgeBuffer);
        gl.glDrawElements(4, EDGE_INDICES.length, 5123, this.edgeIndexBuffer);
        gl.glVertexPointer(3, 5126, 0, this.topLeftCornerBuffer);
        // Each corner draws all CORNER_VERTEX_COUNT vertices in order, starting from its centre,
        // so the arc points surround that first vertex.
        gl.glDrawArrays(6, 0, CORNER_VERTEX_COUNT);
        gl.glVertexPointer(3, 5126, 0, this.topRightCornerBuffer);
        gl.glDrawArrays(6, 0, CORNER_VERTEX_COUNT);
        gl.glVertexPointer(3, 5126, 0, this.bottomLeftCornerBuffer);
        gl.glDrawArrays(6, 0, CORNER_VERTEX_COUNT);
        gl.glVertexPointer(3, 5126, 0, this.bottomRightCornerBuffer);
        gl.glDrawArrays(6, 0, CORNER_VERTEX_COUNT);
        gl.glPopMatrix();
        gl.glDisableClientState(32884);
        super.render(gl, resources, deltaTime);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        this.color[3] = this.alpha;
    }

    public void setColor(int argb) {
        // Channels come from the ARGB int as 0–1 floats: 0x80FF0000 gives red 1, green 0, blue 0
        // and alpha 128/255, about 0.5.
        this.color[0] = ((argb >>> 16 & 0xFF) / 255.0F);
        this.color[1] = ((argb >>> 8 & 0xFF) / 255.0F);
        this.color[2] = ((argb & 0xFF) / 255.0F);
        // An alpha byte of 0 is treated as unset, so the node's current alpha is kept.
        if ((argb >>> 24 & 0xFF) > 0)
            this.color[3] = ((argb >>> 24 & 0xFF) / 255.0F);
        else
            this.color[3] = this.alpha;
    }
    
    /**
     * 构建圆角矩形中间及左右三个矩形区域
     * @param left x坐标值
     * @param top y坐标值
     * @param width 画板宽度
     * @param height 画板高度
     */
    public final void buildEdgeBuffers(float left, float top, float width, float height) {
        // center column
    	setRectVertices(left + this.radius, top, width - 2.0F * this.radius, height);
        // rectVertices is reused, so each rectangle is copied into its buffer before the next one
        // overwrites it; later layouts refill existing buffers in place. For left 0, top 0, width
        // 100, height 50 and radius 10, the centre column spans x 10–90 over the full height, and
        // the left (x 0–10) and right (x 90–100) strips span y 10–40, leaving four 10x10 squares
        // for the corners.
        if (this.centerBuffer != null)
        	GlBufferUtils.fillFloatBuffer(this.centerBuffer, this.rectVertices);
        else
            this.centerBuffer = GlBufferUtils.createFloatBuffer(this.rectVertices);
        // left edge
        setRectVertices(left, top + this.radius, this.radius, height - 2.0F * this.radius);
        if (this.leftEdgeBuffer != null)
        	GlBufferUtils.fillFloatBuffer(this.leftEdgeBuffer, this.rectVertices);
        else
            this.leftEdgeBuffer = GlBufferUtils.createFloatBuffer(this.rectVertices);
        // right edge
        setRectVertices(left + width - this.radius, top + this.radius, this.radius, height - 2.0F * this.radius);
        if (this.rightEdgeBuffer != null)
        	GlBufferUtils.fillFloatBuffer(this.rightEdgeBuffer, this.rectVertices);
        else
            this.rightEdgeBuffer = GlBufferUtils.createFloatBuffer(this.rectVertices);
    }
    
    /**
     * 创建边框的四个角
     * @param left 左边 x 坐标值
     * @param top 上边 y 坐标值
     * @param right 右边 x 坐标值
     * @param bottom 下边 y 坐标值
     */
    public final void buildCornerBuffers(float left, float top, float right, float bottom) {
        // Corner centres sit radius in from each side: with left 0, top 0, right 100, bottom 50
        // and radius 10, they are at x 10 or 90 and y 10 or 40.
        float innerLeft = left + this.radius;
        float innerRight = right - this.radius;
        float innerTop = top + this.radius;
        float innerBottom = bottom - this.radius;
        // i is 36, so i-3 to i-1 address the twelfth vertex, the closing point.
        int i = this.cornerVertices.length;
        this.cornerVertices[0] = innerLeft;
        this.cornerVertices[1] = innerTop;
        this.cornerVertices[2] = 0.0F;
        for(int j = 0;j < 10;j++) {
            // Top-left arc: subtracting the offsets moves left and up from the centre, so with
            // radius 10 point 0 is (10, 0) on the top edge and point 1 is about (8.44, 0.12).
            this.cornerVertices[(3 * (j + 1 ))] = (innerLeft - this.circleOffsets[j][0]);
            this.cornerVertices[(1 + 3 * (j + 1))] = (innerTop - this.circleOffsets[j][1]);
            this.cornerVertices[(2 + 3 * (j + 1))] = 0.0F;
        }

        // The closing vertex lies on the left edge at the centre's height, (0, 10) in that
        // example, where the left strip begins.
        this.cornerVertices[(i - 3)] = left;
        this.cornerVertices[(i - 2)] = innerTop;
        this.cornerVertices[(i - 1)] = 0.0F;
        if (this.topLeftCornerBuffer == null) {
            this.topLeftCornerBuffer = GlBufferUtils.createFloatBuffer(this.cornerVertices);
        } else {
        	GlBufferUtils.fillFloatBuffer(this.topLeftCornerBuffer, this.cornerVertices);
        }

        // Top-right mirrors x by adding the x offsets; overwriting the shared array works only
        // because the previous corner was already copied into its buffer.
        this.cornerVertices[0] = innerRight;
        this.cornerVertices[1] = innerTop;
        this.cornerVertices[2] = 0.0F;
        for(int j = 0; j < 10; j++) {
            this.cornerVertices[(3 * (j + 1))] = (innerRight + this.circleOffsets[j][0]);
            this.cornerVertices[(1 + 3 * (j + 1))] = (innerTop - this.circleOffsets[j][1]);
            this.cornerVertices[(2 + 3 * (j + 1))] = 0.0F;
        }

        this.cornerVertices[(i - 3)] = right;
        this.cornerVertices[(i - 2)] = innerTop;
        this.cornerVertices[(i - 1)] = 0.0F;
        if (this.topRightCornerBuffer == null)
            this.topRightCornerBuffer = GlBufferUtils.createFloatBuffer(this.cornerVertices);
        else
            GlBufferUtils.fillFloatBuffer(this.topRightCornerBuffer, this.cornerVertices);

        this.cornerVertices[0] = innerLeft;
        this.cornerVertices[1] = innerBottom;
        this.cornerVertices[2] = 0.0F;
        for(int j = 0; j < 10; j++) {
            this.cornerVertices[(3 * (j + 1))] = (innerLeft - this.circleOffsets[j][0]);
            // Bottom corners add the y offsets, so their arcs bend down toward the bottom edge.
            this.cornerVertices[(1 + 3 * (j + 1))] = (innerBottom + this.circleOffsets[j][1]);
            this.cornerVertices[(2 + 3 * (j + 1))] = 0.0F;
        }

        this.cornerVertices[(i - 3)] = left;
        this.cornerVertices[(i - 2)] = innerBottom;
        this.cornerVertices[(i - 1)] = 0.0F;
        if (this.bottomLeftCornerBuffer == null) {
            this.bottomLeftCornerBuffer = GlBufferUtils.createFloatBuffer(this.cornerVertices);
        } else {
            GlBufferUtils.fillFloatBuffer(this.bottomLeftCornerBuffer, this.cornerVertices);
        }

        this.cornerVertices[0] = innerRight;
        this.cornerVertices[1] = innerBottom;
        this.cornerVertices[2] = 0.0F;
        for(int j = 0; j < 10; j++) {
            this.cornerVertices[(3 * (j + 1))] = (innerRight + this.circleOffsets[j][0]);
            this.cornerVertices[(1 + 3 * (j + 1))] = (innerBottom + this.circleOffsets[j][1]);
            this.cornerVertices[(2 + 3 * (j + 1))] = 0.0F;
        }

        this.cornerVertices[(i - 3)] = right;
        this.cornerVertices[(i - 2)] = innerBottom;
        this.cornerVertices[(i - 1)] = 0.0F;
        if (this.bottomRightCornerBuffer == null) {
            this.bottomRightCornerBuffer = GlBufferUtils.createFloatBuffer(this.cornerVertices);
        } else {
            GlBufferUtils.fillFloatBuffer(this.bottomRightCornerBuffer, this.cornerVertices);
        }
    }
}
