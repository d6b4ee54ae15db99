/*
 * Paints a fixed block diagram on a Swing panel. The caller registers polylines, vertical bus
 * arrows, horizontal arrows and labels. The panel also draws hard-coded arrows, an L-shaped bus,
 * an ALU outline, a shifter box and an "O" box. The constructor fixes how many of each registered
 * kind fit. The add methods fill the arrays in call order, and the set*Color methods recolor an
 * entry by that order index. paintComponent reads all of this state on each repaint, and none of
 * the setters call repaint, so a change shows only when the panel is next repainted. Shapes are
 * drawn in a fixed order, so later ones cover earlier ones where they overlap.
 */
package Graphics.Animation;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class Circuit extends JPanel {
	
	/**
	 * Registered polylines. The coordinate arrays, point count and color share one index, which is
	 * the order of addLineComponent calls; contL is the next free slot.
	 */
	private int [][]setX;
	private int [][]setY;
	private int []nl;
	private Color []cL;
	private int contL;
	
	/**
	 * Vertical bus arrows. Each slot holds the start x, the start y, the y of the tip and a color,
	 * filled by addBUSComponent.
	 */
	private int [] ix; 
	private int [] iy;
	private int [] fy;
	private Color []cB;
	private int contB;
	
	/**
	 * Origins and colors of the horizontal arrows, filled by addHorBUSComponent.
	 */
	private int [] hX; 
	private int [] hY;
	private Color []cH;
	private int contH;
	
	/**
	 * Offset added to the ALU outline in paintComponent. No offset is applied at all when aluInitX
	 * is exactly 1.
	 */
	private int aluInitX=0;
	private int aluInitY=0;
	private Color aluColor = new Color(153,153,255);
	
	String label [];
	int labelX []; 
	int labelY [];
	int labelCont;
	
	/**
	 * Fill color for the L-shaped bus and for every small fixed arrow drawn after it, since none
	 * of those sets its own color.
	 */
	private Color busCColor = Color.BLACK;
	/**
	 * Each of these colors one of the four fixed arrows at x=20.
	 */
	private Color	MBRMemoryColor=Color.BLUE;
	private Color	PCMemoryColor=Color.BLUE;
	private Color	MARMemoryColor=Color.BLUE;
	private Color	MDRMemoryColor=Color.BLUE;
	
	/**
	 * Each argument is the capacity for one kind of shape: lines, vertical buses, horizontal
	 * arrows, labels. The add methods do no bounds check, so adding past a capacity throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Circuit(int totaleL,int totaleB,int totaleH, int totaleLabel){
	setX = new int [totaleL][];
	setY = new int [totaleL][];
	nl = new int [totaleL];
	cL = new Color [totaleL];
	contL = 0;
	
	ix = new int[totaleB];
	iy = new int[totaleB];
	fy = new int[totaleB];
	cB = new Color[totaleB];
	
	hX = new int[totaleH]; 
	hY = new int[totaleH];
	cH = new Color[totaleH];
	
	label = new String [totaleLabel];
	labelY = new int [totaleLabel];
	labelX = new int [totaleLabel];
	labelCont = 0;
	
	}
	
	/**
	 * The arrow starts at (_x, _y1), and painting stretches its tip to _y2. Its call order,
	 * counted from 0, is the index used by setVColor and getVColor.
	 */
	public void addBUSComponent(int _x ,int _y1,int _y2,Color color) {
		ix[contB] = _x;
		iy[contB] = _y1;
		fy[contB] = _y2;
		cB[contB] = color;
		contB++;
	}
	
	public void addHorBUSComponent(int _x,int _y,Color color) {
		hX[contH] = _x;
		hY[contH] = _y;
		cH[contH] = color;
		contH++;
	}
	
	/**
	 * Keeps the caller's arrays themselves, so later changes to them show on the next repaint.
	 * Each line needs at least two points, because painting reads the last two to orient the
	 * arrowhead.
	 */
	public void addLineComponent(int[] x, int[] y, int n,Color colore) {
		setX[contL] = x;
		setY[contL] = y;
		nl[contL] = n;
		cL[contL] = colore;
		contL++;
		
	}
	
	/**
	 * pos is the line's position in addLineComponent call order, starting at 0.
	 */
	public void setLColor(Color _n,int pos) {
		cL[pos] = _n;
	}
	
	public void setHColor(Color _n,int pos) {
		cH[pos] = _n;
	}
	
	public void setVColor(Color _n, int pos) {
		cB[pos] = _n;
	}
	
	public void setBusCColor(Color _n) {
		busCColor = _n;
	}
	
	public Color getBusCColor() {
		return busCColor;
	}
	
	public void setALUInit(int _initX, int _initY) {
		this.aluInitX = _initX;
		this.aluInitY = _initY;
	}
	
	public void setALUColor(Color color) {
		this.aluColor = color;
	}
	
	public void setMARMemoryColor(Color _n) {
		MARMemoryColor=_n;
	}
	
	public void setPCMemoryColor(Color _n) {
		PCMemoryColor=_n;
	}
	
	public void setMBRMemoryColor(Color _n) {
		 MBRMemoryColor=_n;
	}
	
	public void setMDRMemoryColor(Color _n) {
		MDRMemoryColor=_n;
	}
	
	/**
	 * Labels are drawn in black after all shapes, with (_x, _y) as the text baseline.
	 */
	public void addLabel(String labelS, int _x,int _y) {
		label[labelCont] = labelS;
		labelX[labelCont] = _x;
		labelY[labelCont++] = _y;
	}
	
	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
	
		
		// Each polyline gets four extra points that trace an arrowhead around its last point (lx,
		// ly) and return to it. As first built, they are (lx,ly+4), (lx+4,ly), (lx,ly-4), (lx,ly),
		// which is a head pointing right.
		for(int q=0;q<contL;q++) {
			int _cont=0;
			if(contL!=0) {
				
				int x1 [] = new int [] {setX[q][setX[q].length-1],setX[q][setX[q].length-1]+4 ,setX[q][setX[q].length-1],setX[q][setX[q].length-1]};
				int y1 [] = new int [] {setY[q][setY[q].length-1]+4,setY[q][setY[q].length-1],setY[q][setY[q].length-1]-4,setY[q][setY[q].length-1]};
				
				
				int zx[]=new int[setX[q].length+x1.length];
				int zy[]=new int[setY[q].length+y1.length];
				
				// If the last segment is horizontal and runs rightward, the right-pointing head is
				// kept. Otherwise the middle point moves to lx-4, which turns the head left.
				if(setY[q][setY[q].length-1]==setY[q][setY[q].length-2]) {
					if(setX[q][setX[q].length-1]>setX[q][setX[q].length-2]) {
					
					// Copies the line's own points first and then the four head points, so one
					// drawPolyline call draws both the line and its head.
					for(int i=0;i<zx.length;i++) {
						if(i<setX[q].length) {
							zx[i]=setX[q][i];
						}else {
							zx[i]=x1[_cont++];
						}
					}
					_cont=0;
					for(int i=0;i<zy.length;i++) {
						if(i<setY[q].length) {
							zy[i]=setY[q][i];
						}else {
							zy[i]=y1[_cont++];
						}
					}
					
					g.setColor(cL[q]);
					g.drawPolyline(zx, zy, zx.length);
				}else {
					x1[1]-=8;
					for(int i=0;i<zx.length;i++) {
						if(i<setX[q].length) {
							zx[i]=setX[q][i];
						}else {
							zx[i]=x1[_cont++];
						}
					}
					_cont=0;
					for(int i=0;i<zy.length;i++) {
						if(i<setY[q].length) {
							zy[i]=setY[q][i];
						}else {
							zy[i]=y1[_cont++];
						}
					}
					
					g.setColor(cL[q]);
					g.drawPolyline(zx, zy, zx.length);
					
					}
				
				}else {
					// A last segment that is not horizontal gets a head pointing down: (lx-4,ly),
					// (lx,ly+4), (lx+4,ly), (lx,ly).
					x1[0]-=4;

					x1[1]-=4;
					x1[2]+=4;

					y1[0]-=4;
					y1[1]+=4;
					y1[2]+=4;
					
					if(setY[q][setY[q].length-1]>setY[q][setY[q].length-2]) {
					
						for(int i=0;i<zx.length;i++) {
							if(i<setX[q].length) {
								zx[i]=setX[q][i];
							}else {
								zx[i]=x1[_cont++];
							}
						}
						_cont=0;
						for(int i=0;i<zy.length;i++) {
							if(i<setY[q].length) {
								zy[i]=setY[q][i];
							}else {
								zy[i]=y1[_cont++];
							}
						}
						
						g.setColor(cL[q]);
						g.drawPolyline(zx, zy, zx.length);
					}else {
						// If the last segment runs upward, the middle point moves to ly-4 so the
						// head points up.
						y1[1]-=8;
						for(int i=0;i<zx.length;i++) {
							if(i<setX[q].length) {
								zx[i]=setX[q][i];
							}else {
								zx[i]=x1[_cont++];
							}
						}
						_cont=0;
						for(int i=0;i<zy.length;i++) {
							if(i<setY[q].length) {
								zy[i]=setY[q][i];
							}else {
								zy[i]=y1[_cont++];
							}
						}
						
						g.setColor(cL[q]);
						g.drawPolyline(zx, zy, zx.length);
					}
				
					
					
				}
			
				
				
				}
			}
			
			// Template of a 10-pixel-wide shaft ending in an arrowhead whose tip is point 4. For
			// each bus the template is first shifted so point 0 sits at (ix, iy). Points 2 to 6
			// are then shifted so the tip lands on fy. Example: ix=200, iy=100, fy=300 gives y
			// values 100,100,180,180,195,180,180,100 after the first shift. dyFix is then 105,
			// which moves points 2 to 6 to 285,285,300,285,285. Each bus reuses the template, but
			// every shift is relative to its current values, so the result does not depend on
			// earlier buses.
			if(contB != 0) {
				int []xB= new int[]                        {80, 90, 90,   100,  85,70,   80, 80};
				int []yB= new int [] {80, 80, 160, 160,175,160,160,80};
				
				
				for (int i =0;i<contB;i++) {
					int dxB = xB[0] - ix[i];
					
					for(int o=0;o<xB.length;o++) {
						xB[o] = xB[o]-dxB;
					}
					
					
					int dyB = yB[0] - iy[i];
					
					for(int o=0;o<yB.length;o++) {
						yB[o] = yB[o]-dyB;
					}
					
					int dyFix = fy[i]-yB[4];
					for(int o=2;o<yB.length-1;o++) {
						yB[o] = yB[o]+dyFix;
					}
					g.setColor(cB[i]);
					g.fillPolygon(xB, yB, 8);
				}
			}
		
			
			// Each horizontal arrow is a 33-pixel right-pointing shape offset by (hX, hY). Only
			// the first seven y values are shifted and drawn, matching the seven x values.
			if(contH!=0) {
				for(int i=0; i<contH; i++) {
					int [] x = new int [] {0, 23,   23,  33,  23, 23, 0};
				int []y = new int [] {6,  6,      2,      8,     14, 10,  10, 10};
				
				for(int c = 0; c < x.length; c++) {
					x[c] = x[c]+hX[i];
					y[c] = y[c]+hY[i];

				}
				g.setColor(cH[i]);
				g.fillPolygon(x, y, x.length);
				}
				
			}
			
			// Four fixed arrows at x=20, each in its own settable color. The MBR one points right,
			// the PC and MAR ones point left, and the MDR one has a head at each end.
			int [] xxMBRC=  new int[]                  {0, 43, 43, 53,  43,  43,  0};
			int [] yyMBRC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xxMBRC.length; c++) {
				xxMBRC[c] = xxMBRC[c]+20;
				yyMBRC[c] += 177;

			}
			g.setColor(MBRMemoryColor);
			g.fillPolygon(xxMBRC, yyMBRC, xxMBRC.length);
			
			int [] xxPCC=  new int[] {0,10,  10,  53,  53,  10, 10};
			int [] yyPCC = new int [] {8,2,      6,  6,  10, 10, 14, 8};
			
			for(int c = 0; c < xxPCC.length; c++) {
				xxPCC[c] = xxPCC[c]+20;
				yyPCC[c] += 130;
			}
			g.setColor(PCMemoryColor);
			g.fillPolygon(xxPCC, yyPCC, xxPCC.length);
			
			int [] xxMARC=  new int[] {0,10,  10,  53,  53,  10, 10};
			int [] yyMARC = new int [] {8,2,      6,  6,  10, 10, 14, 8};
			
			for(int c = 0; c < xxMARC.length; c++) {
				xxMARC[c] = xxMARC[c]+20;
				yyMARC[c] += 50;
			}
			g.setColor(MARMemoryColor);
			g.fillPolygon(xxMARC, yyMARC, xxMARC.length);
			
			int [] xxMDRC=  new int[]                  {0,10,  10,43,  43,  53,  43,43, 10, 10, 0};
			int [] yyMDRC = new int []      {8,2,      6,  6,  2, 8,  14, 10, 10, 14, 8};
			
			for(int c = 0; c < xxMDRC.length; c++) {
				xxMDRC[c] = xxMDRC[c]+20;
				yyMDRC[c] += 90;

			}
			
			g.setColor(MDRMemoryColor);
			g.fillPolygon(xxMDRC, yyMDRC, xxMDRC.length);
			
			// L-shaped bus offset by (40,65). It is a 10-pixel bar from y=65 down to y=560, with a
			// foot along the bottom that reaches x=170.
			int [] xxBUSC=  new int[]                 {0, 0,    130,    130,  120,  120,  10,10,0};

			int [] yyBUSC = new int []      {0, 495,  495,  482,  482,  485, 485,0,0};
		
			g.setColor(busCColor);
			
			for(int c = 0; c < xxBUSC.length; c++) {
				xxBUSC[c] = xxBUSC[c]+40;
				yyBUSC[c] = yyBUSC[c]+65;
			}
	
			g.fillPolygon(xxBUSC, yyBUSC, xxBUSC.length);

		    // Small right-pointing arrows, all at x=50, leave the bar at different heights. They
		    // set no color of their own, so they are filled in busCColor.
		    int [] xxMARCC = new int [] {0, 15,  15,  23,  15, 15, 0};
			int [] yyMARCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xxMARCC.length; c++) {
				xxMARCC[c] = xxMARCC[c]+50;
				yyMARCC[c] += 59;
			}
			
			g.fillPolygon(xxMARCC, yyMARCC, xxMARCC.length);
			
			int [] xx1MDRCC = new int [] {0, 15,  15,  23,  15, 15, 0};
			int [] yy1MDRCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xx1MDRCC.length; c++) {
				xx1MDRCC[c] = xx1MDRCC[c]+50;
				yy1MDRCC[c] += 103;
			}
			g.fillPolygon(xx1MDRCC, yy1MDRCC, xx1MDRCC.length);
			
			
			
			// Same 23-pixel arrow shape, repeated at y offsets from 140 to 420.
			int [] xxPCCC = new int [] {0, 15,  15,  23, 15, 15, 0};
			int [] yyPCCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xxPCCC.length; c++) {
				xxPCCC[c] = xxPCCC[c]+50;
				yyPCCC[c] += 140;

			}

			
			g.fillPolygon(xxPCCC, yyPCCC, xxPCCC.length);
			
			
			int [] xSPCC = new int [] {0, 15,  15,  23, 15, 15, 0};
			int [] ySPCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xSPCC.length; c++) {
				xSPCC[c] = xSPCC[c]+50;
				ySPCC[c] += 215;

			}

			
			g.fillPolygon(xSPCC, ySPCC, xSPCC.length);
			
			
			int [] xxLVCC = new int [] {0, 15,  15,  23, 15, 15, 0};
			int [] yyLVCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xxLVCC.length; c++) {
				xxLVCC[c] = xxLVCC[c]+50;
				yyLVCC[c] += 255;

			}

			
			g.fillPolygon(xxLVCC, yyLVCC, xxLVCC.length);
			
			
			int [] xxCPPCC = new int [] {0, 15,  15,  23, 15, 15, 0};
			int [] yyCPPCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xxCPPCC.length; c++) {
				xxCPPCC[c] = xxCPPCC[c]+50;
				yyCPPCC[c] += 295;

			}

			
			g.fillPolygon(xxCPPCC, yyCPPCC, xxCPPCC.length);
			
			
			
			int [] xxTOSCC = new int [] {0, 15,  15,  23, 15, 15, 0};
			int [] yyTOSCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xxTOSCC.length; c++) {
				xxTOSCC[c] = xxTOSCC[c]+50;
				yyTOSCC[c] += 335;

			}

			g.fillPolygon(xxTOSCC, yyTOSCC, xxTOSCC.length);
			
			
			
			int [] xOPCC = new int [] {0, 15,  15,  23, 15, 15, 0};
			int [] yOPCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xOPCC.length; c++) {
				xOPCC[c] = xOPCC[c]+50;
				yOPCC[c] += 380;

			}

			g.fillPolygon(xOPCC, yOPCC, xOPCC.length);
			
			
			
			int [] xHCC = new int [] {0, 15,  15,  23, 15, 15, 0};
			int [] yHCC = new int []      {6, 6,  2,  8,  14, 10, 10, 10};
			
			for(int c = 0; c < xHCC.length; c++) {
				xHCC[c] = xHCC[c]+50;
				yHCC[c] += 420;

			}

			
			g.fillPolygon(xHCC, yHCC, xHCC.length);
			g.setColor(aluColor);
			
		// ALU outline, with a notched top edge and a narrower bottom. It is shifted by aluInitX
		// and aluInitY unless aluInitX is 1.
		int [] xALU = new int [] {  10, 50,  60,  80, 90 , 130, 100, 40 , 10};
		int [] yALU = new int [] {10 ,10,   20,   20 , 10 , 10, 50, 50, 10};
		
		for(int i=0; i<xALU.length; i++) {
			if(aluInitX!=1) {
				xALU[i] += aluInitX;
				yALU[i] += aluInitY ;
			}
			
		}
		
		g.fillPolygon(xALU, yALU, xALU.length);
		
		// Outline of a 70x25 rectangle at (130,520), drawn in the ALU color that is still set on
		// the Graphics.
		int [] xShift = new int [] {0, 70,  70, 0, 0};
		int [] yShift = new int [] {0, 0 , 25, 25, 0};
		
		for(int i = 0; i < xShift.length; i++) {
			xShift[i] += 100 + 30;
			yShift[i] += 500 + 20;
		}
		
		g.drawPolyline(xShift, yShift, xShift.length);
		
		g.setColor(Color.BLACK);
		// Black 20x20 square at (274,140) that encloses the "O" drawn below.
		int [] xsO = new int [] {0, 20,  20, 0, 0};
		int [] ysO = new int [] {0, 0 , 20, 20, 0};
		
		for(int i = 0; i < xsO.length; i++) {
			xsO[i] += 274;
			ysO[i] += 140;
		}
		
		g.drawPolyline(xsO, ysO, xsO.length);
		
		g.setColor(Color.BLACK);
		// Labels come last, so text sits on top of every shape. The ALU, Shifter and O captions
		// use fixed positions that do not follow setALUInit.
		for(int i=0;i<labelCont;i++) {
		g.drawString(label[i], labelX[i], labelY[i]);
		}
		g.drawString("ALU", 153, 490);
		g.drawString("Shifter", 145, 537);
		
		g.drawString("O", 280, 153);
	}
	
	public Color getALUColor() {
		return aluColor;
	}
	
	/**
	 * Getters take the same call-order index as the matching setters; an index past the capacity
	 * throws.
	 */
	public Color getLColor(int i) {
		return cL[i];
	}
	
	public Color getHColor(int i) {
		return cH[i];
	}
	
	public Color getVColor(int i) {
		return cB[i];
	}
}
