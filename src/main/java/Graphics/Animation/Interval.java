package Graphics.Animation;

/**
 * One straight segment of the clock drawing, from (x1,y1) to (x2,y2).
 */
public class Interval {

	public int x1;
	public int y1;
	public int x2;
	public int y2;

	public Interval(int _x1, int _y1, int _x2, int _y2) {
		this.x1 = _x1;
		this.y1 = _y1;
		this.x2 = _x2;
		this.y2 = _y2;
	}

}
