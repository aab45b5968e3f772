/*
 * Holds one straight stroke as stored origin coordinates, which setEndpoints, moveEndpoint and
 * translate edit, plus view coordinates that transform derives from them as origin*z + offset.
 * Edits change only origin values, so transform must run again before getMidpoint, which reads the
 * view values, reflects them.
 */
package admin.example.com.blenderphoto.effect.gradient;

import android.graphics.PointF;

public class LineSegment{

    public float startX, startY, endX, endY,
            originStartX, originStartY, originEndX, originEndY;

    public PointF getMidpoint(){
        return new PointF((endX + startX)/2f, (endY + startY)/2f);
    }

    public void translate(float x, float y){

        originStartX += x;
        originStartY += y;
        originEndX += x;
        originEndY += y;
    }

    public void transform(float x, float y, float z){
        startX = originStartX*z + x;
        startY = originStartY*z + y;
        endX = originEndX*z + x;
        endY = originEndY*z + y;
    }

    public void setEndpoints(float x1, float y1, float x2, float y2, int tag){

        // snap nearly vertical or horizontal lines straight
        float a = Math.abs(x1 - x2), b;
        // Vertical snapping is checked first and uses x1 when tag is 1, else x2, e.g.
        // (100,0)-(105,200) with tag 1 becomes x 100 at both ends.
        if(a < 10){

            originStartX = tag == 1 ? x1 : x2;
            originStartY = y1;
            originEndX = tag == 1 ? x1 : x2;
            originEndY = y2;
        }else if((b = Math.abs(y1 - y2)) < 10){

            originStartX = x1;
            originStartY = tag == 1 ? y1 : y2;
            originEndX = x2;
            originEndY = tag == 1 ? y1 : y2;
        } else {

            originStartX = x1;
            originStartY = y1;
            originEndX = x2;
            originEndY = y2;
        }
    }

    public void moveEndpoint(PointF p, int loc){
        // The tag passed is loc, so snapping aligns to the endpoint that stays fixed; loc values
        // other than 0 and 1 do nothing.
        if(loc == 0) this.setEndpoints(p.x, p.y, originEndX, originEndY, loc);
        else if(loc == 1) this.setEndpoints(originStartX, originStartY, p.x, p.y, loc);
    }
}
