/*
 * Builds a tree of scene nodes: each node keeps its children in a growable array plus an id map,
 * and lays itself and its children out as fractions of the parent's rectangle. setScale,
 * setScaleX/Y and setTranslateX/Y push their change down the subtree so children keep their place
 * relative to this node. render first advances or completes the attached animator, then renders
 * the children in forward or reverse order; loadResources and removeAll walk the tree the same
 * way. scaledBounds mirrors bounds with the current scale and translation and is refreshed by the
 * transform setters and by layout.
 */
package app.scene;

import android.content.res.Resources;
import android.util.SparseArray;

import app.geometry.Bounds;
import app.geometry.FloatPoint;

import javax.microedition.khronos.opengles.GL10;

public class Node
{

	public enum SizeMode {
		MATCH_WIDTH, MATCH_HEIGHT, WRAP_CONTENT, MATCH_PARENT
	}
	public Node parent;
//	相对父节点的坐标，按父节点宽度的比例计算
	public float offsetX;
//	相对父节点的坐标，按父节点高度的比例计算
	public float offsetY;

	public float scaleX;
	public float scaleY;
	public float translateX;
	public float translateY;

	public float alpha;
	
	/**
	 * Filled from index 0: only the first childCount slots hold nodes and the rest are null, which
	 * the loops also use to stop early.
	 */
	public Node[] children;
	public int childCount;
	/**
	 * Holds only children whose id is not NO_ID, keyed by that id, so lookups and the duplicate
	 * check in addChild skip id-less nodes.
	 */
	public SparseArray<Node> childrenById;
	
//	节点的ID，加入父节点时用于按ID查找
	public int id;
	
//	原始的边界
	public Bounds bounds;
//	变换后的边界
	public Bounds scaledBounds;
//	相对于父节点的长宽比
	public float widthRatio;
	public float heightRatio;
//	尺寸模式，见SizeMode。
//	MATCH_PARENT：使用fill_parent的尺寸，尺寸等于父节点和设置的长宽比两个乘积
//	WRAP_CONTENT：使用自身边界的尺寸
//	MATCH_WIDTH：使用fill_parent的宽度，高度和宽度相同
//	MATCH_HEIGHT：使用fill_parent的高度，宽度和高度相同
	public SizeMode sizeMode;
//	为true时不再绘制
	public boolean finished;
//	为true时按顺序绘制子节点，否则逆序绘制
	public boolean forward;
//	当绘制完成前一个动画后，置true，用于在render时更新动画
	public boolean ready;
	public app.tween.Tween animator;

	public Node() {
		this(0, 0, 1, 1);
	}
	
	/**
	 * Defaults to MATCH_PARENT with an identity transform and full alpha; the no-argument form,
	 * with ratios 1 and offsets 0, fills the whole parent rectangle.
	 */
	public Node(float offsetX, float offsetY, float widthRatio, float heightRatio) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
		scaleX = scaleY = 1;
		translateX = translateY = 0;
		alpha = 1;
		children = new Node[DEFAULT_CHILD_CAPACITY];
		childCount = 0;
		childrenById = new SparseArray<Node>();
		id = NO_ID;
		bounds = new Bounds(0.5f, 0.5f);
		scaledBounds = new Bounds(0.5f, 0.5f);
		sizeMode = SizeMode.MATCH_PARENT;
		finished = false;
		forward = true;
		ready = true;
	}
	
	public int getId() {
		return id;
	}

	public FloatPoint getTexture() {
		return bounds.getTexture();
	}

	public final Bounds getBounds() {
		return bounds;
	}

	public float getX() {
		return bounds.getX();
	}

	public float getY() {
		return bounds.getY();
	}

	public Node getParent() {
		return parent;
	}
	public final Bounds getScaledBounds() {
		return scaledBounds;
	}
	
	public float getScaleX() {
		return scaleX;
	}
	
	public float getScaleY() {
		return scaleY;
	}
	
	public float getTranslateX() {
		return translateX;
	}
	
	public float getTranslateY() {
		return translateY;
	}
	
// 求此对象在子节点列表中的位置
	public int indexOfChild(Node child) {
		int childCount = this.childCount;
		Node[] children = this.children;
		
		// Compares by identity, not equals, and returns -1 when the node is not a direct child.
		for (int i = 0; i < childCount; i++) {
			if (children[i] == child) return i;
		}
		
		return -1;
	}


	public boolean isIdle() {
		return animator == null;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isForward() {
		return forward;
	}

	/**
	 * Unknown children are ignored. The child's parent field stays set here; removeFromParent is
	 * the path that also clears it.
	 */
	public final void removeChild(Node child) {
		int index = indexOfChild(child);
		if (index != -1) {
			removeChildAt(index);
			childrenById.remove(child.getId());
		}
	}

	/**
	 * Example: with childCount 4, removing index 1 copies the entries at 2 and 3 down to 1 and 2
	 * and nulls slot 3; removing the last index only nulls that slot.
	 */
	public final void removeChildAt(int index) {
		Node[] children = this.children;
		int length = children.length;
		int childCount = this.childCount;
		int n = childCount - 1;
		if (index == n)
		{
			this.childCount = n;
			children[n] = null;
			return;
		}
		if (index >= 0 && index < childCount) {
			System.arraycopy(children, index + 1, children, index, childCount
					- index - 1);
			children[--this.childCount] = null;
		}
	}

	public void removeFromParent() {
		if (parent != null) {
			parent.removeChild(this);
			parent = null;
		}
	}

	public void render(GL10 gl, Resources r, float elapsedMilliSeconds) {
		if (finished)
			return;
		// If markReady is called while an animator is still running, the next render calls
		// complete(this) on it and drops it.
		if (ready && animator != null) {
			animator.complete(this);
			animator = null;
		}
		// While ready is false the animator is stepped each frame; when it finishes by itself it
		// is dropped without complete being called.
		if (!ready && animator != null) {
			animator.update(this, elapsedMilliSeconds);
			if (animator.isFinished()) {
				ready = true;
				animator = null;
			}
		}

		int childCount = this.childCount;
		Node[] children = this.children;

		// forward renders children from index 0 upward, otherwise from the last child down to
		// index 0.
		if (forward) {
			for (int i = 0; i < childCount; i++) {
				Node child = children[i];
				if (child == null) break;
				child.render(gl, r, elapsedMilliSeconds);
			}
		}
		else {
			for (int i = childCount - 1; i >= 0; i--) {
				Node child = children[i];
				if (child == null) break;
				child.render(gl, r, elapsedMilliSeconds);
			}
		}
	}

	/**
	 * Only the scale fields are reset down the subtree; child translations are not moved back and
	 * scaledBounds is not recomputed until a setter or layout runs.
	 */
	public void resetScaleX() {
		scaleX = 1;
		int childCount = this.childCount;
		Node[] children = this.children;
		for (int i = 0; i < childCount; i++) {
			children[i].resetScaleX();
		}
	}

	public void resetScaleY() {
		scaleY = 1;
		int childCount = this.childCount;
		Node[] children = this.children;
		for (int i = 0; i < childCount; i++) {
			children[i].resetScaleY();
		}
	}

	public void resetTranslateX() {
		translateX = 0;
		int childCount = this.childCount;
		Node[] children = this.children;
		for (int i = 0; i < childCount; i++) {
			children[i].resetTranslateX();
		}
	}

	public void resetTranslateY() {
		translateY = 0;
		int childCount = this.childCount;
		Node[] children = this.children;
		for (int i = 0; i < childCount; i++) {
			children[i].resetTranslateY();
		}
	}

	public void resetTransform() {
		scaleX = scaleY = 1;
		translateX = translateY = 0;
		int childCount = this.childCount;
		Node[] children = this.children;
		for (int i = 0; i < childCount; i++)
			children[i].resetTransform();
	}

	public void setAlpha(float alpha) {
		if (alpha > 1 || alpha < 0)
			throw new RuntimeException("透明度取值范围只能在 0~1.0 之间");
		this.alpha = alpha;
	}

	public void setPivot(float x, float y)
	{
		bounds.setPivot(x, y);
		scaledBounds.setPivot(x, y);
	}

	public void setTexture(FloatPoint texture) {
		bounds.setTexture(texture);
		scaledBounds.setTexture(texture);
	}

	/**
	 * The height is reached through scale, not by changing bounds: a bounds height of 50 and
	 * setHeight(100) give scaleY 2, which also rescales the children.
	 */
	public void setHeight(float height) {
		setScaleY(height / bounds.getHeight());
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSizeMode(SizeMode sizeMode) {
		this.sizeMode = sizeMode;
	}
	
	public void setForward(boolean forward) {
		this.forward = forward;
	}

	/**
	 * Only WRAP_CONTENT nodes take an explicit size; layout then keeps this size instead of
	 * deriving one from the parent.
	 */
	public final void setWrapHeight(float height) {
		if (sizeMode == SizeMode.WRAP_CONTENT) {
			bounds.setHeight(height);
		}
	}
	
	public final void setWrapWidth(float width) {
		if (sizeMode == SizeMode.WRAP_CONTENT) {
			bounds.setWidth(width);
		}
	}

	public void setHeightRatio(float heightRatio) {
		this.heightRatio = heightRatio;
	}

	public void setWidthRatio(float widthRatio) {
		this.widthRatio = widthRatio;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}
	
	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	/**
	 * Scales both axes about this node's position, using the ratio of new to old scale per axis so
	 * each child keeps its own relative scale.
	 */
	public void setScale(float scale) {
		float dsx = scale / scaleX;
		float dsy = scale / scaleY;
		//		调整所有子节点
		int childCount = this.childCount;
		Node[] children = this.children;
		for (int i = 0; i < childCount; i++)
		{
			Node child = children[i];
			if (child == null) break;
			child.setScaleX(child.getScaleX() * dsx);
			// MATCH_WIDTH children already got scaleY from their own setScaleX, so applying dsy
			// again would scale their Y twice.
			if (child.sizeMode != SizeMode.MATCH_WIDTH)
				child.setScaleY(child.getScaleY() * dsy);

			// distanceX is the child's x plus translation minus this node's; adding
			// distance·(dsx−1) to the child's translation scales that gap. Example: a gap of 10
			// and dsx 2 move the child 10 further away.
			float distanceX = child.getX() + child.translateX - getX() - translateX;
			float adjustX = distanceX * dsx;
			child.setTranslateX(child.translateX + adjustX - distanceX);

			float distanceY = child.getY() + child.translateY - getY() - translateY;
			float adjustY = distanceY * dsy;
			child.setTranslateY(child.translateY + adjustY - distanceY);
		}

		scaleX = scale;
		scaleY = scale;
		updateScaledBounds();
	}
	
	/**
	 * dsx is the ratio of new to current scale, so children are multiplied by the same factor
	 * rather than set to the same value; a current scale of 0 makes the ratio non-finite.
	 */
	public void setScaleX(float scaleX) {
		float dsx = scaleX / this.scaleX;
		
//		调整所有子节点
		int childCount = this.childCount;
		Node[] children = this.children;

		for (int i = 0; i < childCount; i++) {
			Node child = children[i];
			if (child == null) break;
			child.setScaleX(child.getScaleX() * dsx);

			float distanceX = child.getX() + child.translateX - getX() - translateX;
			float adjustX = distanceX * dsx;
			child.setTranslateX(child.translateX + adjustX - distanceX);
		}

		this.scaleX = scaleX;
		updateScaledBounds();
		
		// MATCH_WIDTH copies the new X scale to Y. setScaleY calls back into setScaleX only for
		// MATCH_HEIGHT, so the two setters never call each other in a loop.
		if (sizeMode == SizeMode.MATCH_WIDTH) {
			setScaleY(scaleX);
		}
	}
	
	public void setScaleY(float scaleY) {
		float dsy = scaleY / this.scaleY;
		
//		调整所有子节点
		int childCount = this.childCount;
		Node[] children = this.children;

		for (int i = 0; i < childCount; i++) {
			Node child = children[i];
			if (child == null) break;
			child.setScaleY(child.getScaleY() * dsy);

			float distanceY = child.getY() + child.translateY - getY()  - translateY;
			float adjustY = distanceY * dsy;
			child.setTranslateY(child.translateY + adjustY - distanceY);
		}

		this.scaleY = scaleY;
		updateScaledBounds();
		
		if (sizeMode == SizeMode.MATCH_HEIGHT) {
			setScaleX(scaleY);
		}
	}
	/**
	 * Each child moves by the same delta and passes it on to its own subtree, so a whole branch
	 * shifts together.
	 */
	public void setTranslateX(float translateX) {
		float dtx = translateX - this.translateX;
		
//		调整所有子节点
		int childCount = this.childCount;
		Node[] children = this.children;

		for (int i = 0; i < childCount; i++)
		{
			Node child = children[i];
			if (child == null) break;
			child.setTranslateX(child.translateX + dtx);
		}
		
		this.translateX = translateX;
		updateScaledBounds();
	}
	
	public void setTranslateY(float translateY) {
		float dty = translateY - this.translateY;
//		调整所有子节点
		int childCount = this.childCount;
		Node[] children = this.children;

		for (int i = 0; i < childCount; i++) {
			Node child = children[i];
			if (child == null) break;
			child.setTranslateY(child.translateY + dty);
		}
		
		this.translateY = translateY;
		updateScaledBounds();
	}

	public void setWidth(float width) {
		setScaleX(width / bounds.getWidth());
	}
	
	/**
	 * Picks the translation that puts bounds x plus translateX at x: with bounds x 30, setX(50)
	 * gives translateX 20, and the children move by the change.
	 */
	public void setX(float x) {
		setTranslateX(x - bounds.getX());
	}

	public void setY(float y) {
		setTranslateY(y - bounds.getY());
	}

	/**
	 * Clearing ready first makes render step the animator each frame instead of completing it. The
	 * animator must be non-null, since start is called on it at once.
	 */
	public void setAnimator(app.tween.Tween animator) {
		ready = false;
		this.animator = animator;
		animator.start(this);
	}

	public void addChild(Node child) {
		if (child == null) throw new NullPointerException("addChild(null)");
		if (child.parent != null) throw new RuntimeException("此节点已经被添加到其它父元素了");
		// Ids other than NO_ID must be unique among the direct children.
		if (child.getId() != NO_ID && childrenById.get(child.getId()) != null)
			throw new RuntimeException("子节点ID不能重复");
		child.parent = this;

		Node[] children = this.children;
		int childCount = this.childCount;
		int capacity = children.length;
		
		// Grows by CHILD_GROWTH: a full array of 12 becomes 24, with the old entries copied to the
		// front.
		if (childCount == capacity) {
			System.arraycopy(children, 0, this.children = new Node[capacity + CHILD_GROWTH], 0, capacity);
			children = this.children;
		}

		children[this.childCount++] = child;
		
		if (child.getId() != NO_ID) {
			int id = child.getId();
			childrenById.put(id, child);
		}
		
		float width = bounds.getWidth();
		float height = bounds.getHeight();
		
		// A parent without a positive size has not been laid out yet, so the child waits; the
		// parent's next layout lays out all of its children.
		if (width > 0 && height > 0) {
			child.layout(bounds.getX(), bounds.getY(), width, height);
		}

	}
	
	public void markReady() {
		ready = true;
	}
	
	/**
	 * Unlike resetTransform, this touches only this node and also restores alpha; children and
	 * scaledBounds are left as they are.
	 */
	public void reset() {
		translateX = translateY = 0;
		scaleX = scaleY = 1;
		alpha = 1;
	}
	

	/**
	 * Places this node inside the given parent rectangle. Example: a parent at x 0 and 200 wide,
	 * with offsetX 0.25 and widthRatio 0.5 under MATCH_PARENT, gives x 50 and width 100.
	 */
	public void layout(float x, float y, float width, float height) {
		x = x + offsetX * width;
		y = y + offsetY * height;

		switch (sizeMode) {
		// Makes a square from the width ratio: a parent 200 wide with widthRatio 0.5 gives 100 on
		// both sides, whatever the parent's height.
		case MATCH_WIDTH:
			width = width * widthRatio;
			height = width;
			break;
		case MATCH_HEIGHT:
			height = height * heightRatio;
			width = height;
			break;
		case WRAP_CONTENT:
			width = bounds.getWidth();
			height = bounds.getHeight();
			break;
		case MATCH_PARENT:
			width = width * widthRatio;
			height = height * heightRatio;
			break;
		default:
			width = 0;
			height = 0;
			break;
		}
		bounds.set(x, y, width, height);
		updateScaledBounds();

		int childCount = this.childCount;
		Node[] children = this.children;

		for (int i = 0; i < childCount; i++)
		{
			Node child = children[i];
			if (child == null) break;
			// Children are laid out against this node's unscaled rectangle; scale and translation
			// are handled separately through scaledBounds and the transform setters.
			child.layout(x, y, width, height);
		}
	}
	public void loadResources(GL10 gl, Resources r) {
		int childCount = this.childCount;
		Node[] children = this.children;

		for (int i = 0; i < childCount; i++)
		{
			Node child = children[i];
			if (child == null) break;
			child.loadResources(gl, r);
		}
	}

	/**
	 * Treats the other node's bounds as the parent rectangle, so this node's offsets, ratios and
	 * size mode still apply.
	 */
	public void matchBoundsOf(Node node) {
		Bounds bounds = node.getBounds();
		layout(	bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

	/**
	 * Clears the subtree depth first and nulls each child's parent link, so addChild will accept
	 * those children again afterward.
	 */
	public void removeAll() {		
		int childCount = this.childCount;
		Node[] children = this.children;
	
		for (int i = 0; i < childCount; i++)
		{
			Node child = children[i];
			if (child == null) break;
			child.parent = null;
			child.removeAll();
			children[i] = null;
		}

		this.childCount = 0;
		childrenById.clear();
	}
	
//	根据缩放和平移更新变换后的边界
	public final void updateScaledBounds() {
		// Example: bounds 100 wide at x 20, with scaleX 1.5 and translateX 10, give scaledBounds
		// 150 wide at x 30; the scale does not shift the position.
		scaledBounds.setWidth(bounds.getWidth() * scaleX);
		scaledBounds.setHeight(bounds.getHeight() * scaleY);
		scaledBounds.setPosition(bounds.getX() + translateX, bounds.getY() + translateY);
	}

	public static final int DEFAULT_CHILD_CAPACITY = 12;
	public static final int CHILD_GROWTH = 12;
	public static final int NO_ID = -1;
}
