/*
 * Draws a clock waveform as eleven line segments on a Swing panel, showing one segment and every
 * segment after it in green. White guide lines and four labelled sub-intervals are drawn over the
 * trace. setNowInterval picks where the green starts, and paintComponent reads that value and
 * ActiveColor on each repaint; neither setter repaints. main shows the panel in a small frame.
 */
package Graphics.Animation;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Clock extends JPanel {

	/**
	 * Trace segments, each drawn from (x1,y1) to (x2,y2). Since y grows downward, y=10 is the
	 * upper level and y=60 the lower one. The trace drops at x 10–15, stays down to x=150, rises,
	 * stays up to x=195, then drops again.
	 */
	private final Interval Interval0 = new Interval(0,10,10,10);
	private final Interval Interval1 = new Interval(10,10,15,60);

	private final Interval Interval2 = new Interval(15,60,39,60);
	private final Interval Interval3 = new Interval(39,60,68,60);
	private final Interval Interval4 = new Interval(68,60,97,60);
	private final Interval Interval5 = new Interval(97,60,126,60);
	private final Interval Interval6 = new Interval(126,60,150,60);

	private final Interval Interval7 = new Interval(150,60,155,10);
	private final Interval Interval8 = new Interval(155,10,195,10);
	private final Interval Interval9 = new Interval(195,10,200,60);
	private final Interval Interval10 = new Interval(200,60,300,60);

	/**
	 * Vertical markers that split the lower stretch from x=15 to x=150 into four parts, labelled
	 * Dw to Dz.
	 */
	private final Interval delta1 = new Interval(39,20,39,60);
	private final Interval delta2 = new Interval(68,20,68,60);
	private final Interval delta3 = new Interval(97,20,97,60);
	private final Interval delta4 = new Interval(126,20,126,60);
	

	Color ActiveColor=Color.RED;
	
	private Interval [] intervalArr = {Interval0, Interval1, Interval2, Interval3, Interval4, Interval5, Interval6, Interval7, Interval8, Interval9, Interval10};

	/**
	 * 1-based number of the first green segment. The default of 1 makes every segment green.
	 */
	private int nowInterval= 1;
	
	public Color getActiveColor() {
		return ActiveColor;
	}

	public void setActiveColor(Color c) {
		ActiveColor=c;
	}
	
	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		g.setColor(ActiveColor);
		// The color switches to green at index nowInterval-1 and is never switched back, so that
		// segment and all later ones are green. A value outside 1 to 11 leaves every segment in
		// ActiveColor.
		for(int i = 0; i < intervalArr.length; i++) {
			if(nowInterval == i+1) {
				g.setColor(Color.GREEN);
			}
			g.drawLine(intervalArr[i].x1,intervalArr[i].y1,intervalArr[i].x2,intervalArr[i].y2);}
		g.setColor(Color.WHITE);
		g.drawLine(0, 65, 300, 65);
		g.drawLine(0, 5, 300, 5);
		g.drawLine(delta1.x1, delta1.y1, delta1.x2, delta1.y2);
		g.drawLine(delta2.x1, delta2.y1, delta2.x2, delta2.y2);
		g.drawLine(delta3.x1, delta3.y1, delta3.x2, delta3.y2);
		g.drawLine(delta4.x1, delta4.y1, delta4.x2, delta4.y2);
		g.drawString("Dw", 18, 30);
		g.drawString("Dx", 50, 30);
		g.drawString("Dy", 79, 30);
		g.drawString("Dz", 108, 30);
	}

	/**
	 * Adds 2 to the argument. For example, 0 starts the green at index 1, and 8 starts it at index
	 * 9.
	 */
	public void setNowInterval(int _interv) {
		this.nowInterval = (_interv+2);
	}
	
	/**
	 * Demo frame that shows the panel with the green starting at index 9.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("The Clock");
		frame.setSize(300, 100);
		Clock myClock = new Clock();
		frame.add(myClock);
		frame.setVisible(true);
		myClock.setNowInterval(8);
	}

}
