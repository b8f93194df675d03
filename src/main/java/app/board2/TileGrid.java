/*
 * Rearranges the Cell references of a grid indexed [col][row] inside a rectangular Bounds, keeping
 * each moved Cell's stored position in step with its new slot. Public operations mirror a region,
 * pack tiles toward one end of each line, cyclically shift each line, or cycle tiles one step
 * along a serpentine path, around the outer ring, or along a spiral through nested rings. The
 * shifting and rotating operations snapshot the grid first and let moveTile read sources from the
 * snapshot while writing the live grid. Walks are steered by a direction vector that helpers turn
 * by 90 degrees in place, so the rotate operations change the caller's dir.
 */
package app.board2;

import CalmeVo.GDX;
import CalmeVo.Util;

import app.goal.Bounds;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class TileGrid  {

    private Cell[][] grid;
    private int rows;
    private int cols;

    public TileGrid(Cell[][] grid) {
        this.grid = grid;
        this.cols = grid.length;
        // An empty outer array throws here; every column is assumed to be as long as column 0.
        this.rows = grid[0].length;
    }

    //region shift pull
    private void collectShifted(Bounds bounds, Vector2 dir, List<Cell> allTiles, Vector2 p){
        // Mirrors p inside the bounds on each axis: for minX 2, maxX 5 and p.x 3 this gives 5 - 3
        // + 2 = 4; axes where dir is zero are reset below, so dir (1,0) mirrors only columns.
        Vector2 translated=new Vector2(bounds.maxX-p.x+bounds.minX, bounds.maxY-p.y+bounds.minY);
        Util.Round(translated);

        if(dir.x==0) translated.x=p.x;
        if(dir.y==0) translated.y=p.y;
        Cell tile=tileAt(p);

        if(tile!=null) {
            setTile(p, null);
            tile.setPosition(translated);
            allTiles.add(tile);
        }
    }
    public void collectTiles(Bounds bounds, Vector2 dir){
        List<Cell> allTiles=new ArrayList<>();
        forEachPoint(bounds, p->collectShifted(bounds, dir, allTiles, p));
        // Tiles are placed only after every point was emptied, so a tile moved onto a point not
        // yet visited is not picked up and moved again.
        for (Cell tile : allTiles) {
            setTile(tile.toPoint(), tile);
        }
    }
    //endregion
    //region push pull
    public void pullTiles(Bounds bounds, Vector2 dir){
        // Handles the x part, then the y part; a zero component is skipped, so a diagonal dir
        // pulls horizontally first.
        pullAlong(bounds, new Vector2(dir.x, 0));
        pullAlong(bounds, new Vector2(0, dir.y));
    }
    public void pushTiles(Bounds bounds, Vector2 dir){
        pushAlong(bounds, new Vector2(dir.x, 0));
        pushAlong(bounds, new Vector2(0, dir.y));
    }

    private void pullAlong(Bounds bounds, Vector2 dir){
        if(dir.isZero()) return;
        forEachEdgePoint(bounds, dir, p->pullChain(bounds, dir, p));
    }
    private void pushAlong(Bounds bounds, Vector2 dir){
        if(dir.isZero()) return;
        // Snapshot taken once per axis, so every chain reads the tiles as they were before this
        // axis's push.
        Cell[][] tiles=copyGrid();
        forEachEdgePoint(bounds, dir, p->pushChain(bounds, dir, tiles, p));
    }
    private void pullChain(Bounds bounds, Vector2 dir, Vector2 p){
        List<Cell> tiles = new ArrayList<>();
        List<Vector2> points = new ArrayList<>();

        // Walks from the edge point along dir, emptying each cell; prepending makes points[0] the
        // farthest cell and tiles[0] the farthest non-empty tile.
        while(bounds.contains(p)){
            Cell t=tileAt(p);
            if(t!=null) tiles.add(0, t);
            points.add(0, p);
            setTile(p, null);
            p=sum(p, dir);
        }

        // Packs tiles at the far end of the line in their original order: a row [A, empty, B,
        // empty] with dir (1,0) ends as [empty, empty, A, B].
        for (int i = 0; i < tiles.size(); i++) {
            setTile(points.get(i), tiles.get(i));
        }
    }

    private void pushChain(Bounds bounds, Vector2 dir, Cell[][] tiles, Vector2 p){
        // Each snapshot tile moves one step along dir until the next step leaves the bounds, then
        // the tile of the last cell goes to the start point p, a cyclic shift: [A, B, C] becomes
        // [C, A, B].
        walkTiles(bounds, p, null, dir, tiles, end->placeTile(p, tiles, end));
    }

    //endregion
    //region rotate border
    public void rotateBorderTiles(Bounds bounds, Vector2 dir){
        normalizeDirection(dir);
        float angle=dir.y>0?-90:90;
        Cell[][] tiles=copyGrid();

        rotateBorder(bounds, dir, angle, tiles);
    }
    private void rotateBorder(Bounds bounds, Vector2 dir, float angle, Cell[][] tiles){
        if(!bounds.isValid()) return;

        Vector2 p0=new Vector2(bounds.minX, bounds.minY);
        // The corner is copied so pre stays fixed while the walk moves on; the final tile lands
        // there.
        rotateRun(bounds, new Vector2(p0), p0, dir, angle, tiles);
    }
    //endregion
    //region rotate tiles
    public void rotateTiles(Bounds bounds, Vector2 dir){
        normalizeDirection(dir);
        float angle=dir.y>0?-90:90;
        Vector2 pivot=new Vector2(bounds.minX, bounds.minY);

        Cell[][] tiles=copyGrid();
        traceAround(pivot, bounds, dir, angle, tiles);
    }
    public void rotateInPlace(Bounds bounds, Vector2 dir){
        normalizeDirection(dir);
        float angle=dir.y>0?-90:90;
        Cell[][] tiles=copyGrid();
        shiftAround(bounds, dir, angle, tiles);
    }
    //endregion
    //region move tiles
    public void swap(Vector2 p1, Vector2 p2){
        // Either cell may be empty; setTile updates the position of each non-null tile.
        Cell tmp=tileAt(p1);
        setTile(p1, tileAt(p2));
        setTile(p2, tmp);
    }
    //endregion
    //region move helper

    private static Vector2 sum(Vector2 position, Vector2 direction){
        // Returns a new rounded vector and leaves both inputs unchanged.
        Vector2 p = new Vector2(position);
        p.add(direction);
        Util.Round(p);
        return p;
    }
    private static Vector2 subtractVectors(Vector2 dir, Vector2 pivot){
        Vector2 result = new Vector2(dir);
        result.sub(pivot);
        Util.Round(result);
        return result;
    }
    private void rotateVector(Vector2 v, float angle){
        float a = (float) Math.toRadians(angle);
        // The copy is needed because v.x is overwritten before v.y is computed from the old x.
        Vector2 copy=new Vector2(v);
        v.x= (float) (copy.x * Math.cos(a) - copy.y * Math.sin(a));
        v.y= (float) (copy.x * Math.sin(a) + copy.y * Math.cos(a));
        Util.Round(v);
    }
    private void moveTile(Vector2 to, Vector2 from, Cell[][] tiles){
        // An empty source empties the target; reading from the snapshot means a source overwritten
        // earlier in the same pass still gives its old tile.
        Cell tile=tiles[(int) from.x][(int) from.y];
        grid[(int) to.x][(int) to.y] =tile ;
        if(tile!= null) tile.setPosition((int)to.x, (int)to.y);
    }
    private Cell[][] copyGrid(){
        // Shallow copy: the same Cell objects are shared, only the slots are duplicated.
        Cell[][] copy=new Cell[cols][rows];
        for(int col=0;col<cols;col++)
            for(int row=0;row<rows;row++)
                copy[col][row]=grid[col][row];
        return copy;
    }

    private Cell tileAt(Vector2 p){
        // Float coordinates are truncated by the cast; points outside the array throw.
        return grid[(int) p.x][(int) p.y];
    }
    private void setTile(Vector2 p, Cell t){
        grid[(int) p.x][(int) p.y]=t;
        if(t!=null)  t.setPosition((int)p.x, (int)p.y);
    }
    //endregion
    //region rotat loop

    private void traceAround(Vector2 pivot, Bounds bounds, Vector2 dir, float angle, Cell[][] tiles){
        walkRing(bounds, dir, angle, tiles, p->traceRotated(bounds, dir, angle, tiles, pivot, p));
    }
    private void traceRotated(Bounds bounds, Vector2 dir, float angle, Cell[][] tiles, Vector2 pivot, Vector2 p){
        Bounds newBounds=new Bounds(bounds.minX+1, bounds.maxX-1, bounds.minY+1,bounds.maxY-1);
        // p is the start corner passed by walkRing, so stepping back along the final direction
        // gives the last ring cell, whose tile has not moved yet.
        Vector2 originP=subtractVectors(p, dir);

        // With dir (1,0) and angle 90 the ring ends heading (0,-1) at (minX, minY+1); the turn
        // gives (1,0), sending that tile to the next ring's start (minX+1, minY+1) and leaving dir
        // ready for the inner lap. With no inner ring left, the tile goes to the outer corner
        // pivot instead.
        if(newBounds.isValid()){
            rotateVector(dir, angle);
            Vector2 j=sum(originP, dir);
            moveTile(j, originP, tiles);
            traceAround(pivot, newBounds, dir, angle, tiles);
        }else moveTile(pivot, originP, tiles);
    }
    private void shiftAround(Bounds bounds, Vector2 dir, float angle, Cell[][] tiles){
        if(!bounds.isValid()) return;

        walkRing(bounds, dir, angle, tiles, p->shiftTile(dir, tiles, p));
    }
    private void shiftTile(Vector2 dir, Cell[][] tiles, Vector2 p){
        // The cell behind p on the ring's last leg; its tile closes the ring at the start corner.
        Vector2 p1=subtractVectors(p, dir);
        moveTile(p, p1, tiles);
    }



    private void rotateRun(Bounds bounds, Vector2 pre, Vector2 p1, Vector2 dir, float angle, Cell[][] tiles){
        walkTiles(bounds, p1, null, dir, tiles, p->rotateStep(dir, angle, bounds, pre, tiles, p));
    }

    private void rotateStep(Vector2 dir, float angle, Bounds bounds, Vector2 pre, Cell[][] tiles, Vector2 p){
        // Turns to step sideways; past the far edge the walk ends and the last tile wraps to the
        // starting corner pre.
        rotateVector(dir, angle);
        Vector2 newP=sum(p, dir);
        if(!bounds.contains(newP)){
            moveTile(pre, p, tiles);
            return;
        }
        moveTile(newP, p, tiles);

        // A second turn reverses the run and the angle sign flips, so every sideways step goes the
        // same way: with dir (1,0) and angle 90 the runs go (1,0), step (0,1), (-1,0), step (0,1),
        // (1,0).
        rotateVector(dir, angle);
        rotateRun(bounds, pre, newP, dir, -angle, tiles);
    }
    //endregion
    //region walkTiles
    private void walkTiles(Bounds bounds, Vector2 start, Vector2 stop,  Vector2 dir, Cell[][] tiles, PointAction action){
        Vector2 curr=start;

        while(true){
            Vector2 next=sum(curr, dir);
            // The tile at the final cell is not moved here; the action decides where it goes.
            if(!bounds.contains(next))break;
            if(stop!=null && next.equals(stop)) break;
            moveTile(next, curr, tiles);
            curr=next;
        }

        action.accept(curr);
    }
    private void walkUntilBlocked(Vector2 target, Vector2 p1, Bounds bounds, Vector2 dir, float angle, Cell[][] tiles, PointAction action){
        // At a corner the direction is turned in place until a step stays inside, and the turn
        // persists for the following legs.
        if(!bounds.contains(sum(p1,dir))){
            rotateVector(dir, angle);
            walkUntilBlocked(target, p1, bounds, dir, angle, tiles, action);
            return;
        }

        walkTiles(bounds, p1, target, dir, tiles, end-> slideFinish(dir, target, action, bounds, angle, tiles, end));
    }
    private void slideFinish(Vector2 dir, Vector2 target, PointAction action, Bounds bounds, float angle, Cell[][] tiles, Vector2 end){
        Vector2 next=sum(end, dir);
        // Reaching the target ends the lap; otherwise the walk turns and continues from this
        // corner.
        if(next.equals(target)) action.accept(next);
        else walkUntilBlocked(target, end, bounds, dir, angle, tiles, action);
    }

    private void walkRing(Bounds bounds, Vector2 dir, float angle, Cell[][] tiles, PointAction action){
        Vector2 p1=new Vector2(bounds.minX, bounds.minY);
        walkUntilBlocked(p1, new Vector2(p1), bounds, dir, angle, tiles, action);
    }
    private void placeTile(Vector2 target, Cell[][] tiles, Vector2 p){
        moveTile(target, p, tiles);
    }

    /**
     * Receives the cell where a walk stopped.
     */
    interface PointAction {
        void accept(Vector2 t) ;
    }
    //endregion
    //region walk bound
    private void forEachPoint(Bounds bounds, GDX.Runnable<Vector2> action){

        // Visits every point of the bounds, both ends inclusive, column by column.
        for (int x = bounds.minX; x <= bounds.maxX; x++) {
            for (int y = bounds.minY; y <= bounds.maxY; y++) {
                Vector2 p = new Vector2(x, y);
                action.Run(p);
            }
        }
    }
    private void forEachEdgePoint(Bounds bounds, Vector2 dir, GDX.Runnable<Vector2> action) {
        int start = bounds.minY;
        int end = bounds.maxY;
        // Each line starts on the side opposite the direction: for dir (1,0) rows are entered at
        // minX, for (-1,0) at maxX.
        int fixed = dir.x == 1 ? bounds.minX : bounds.maxX;

        // Nếu đi ngang → cho phép dịch theo vertical
        if (dir.y != 0) {
            // A vertical direction gives one start point per column, at minY for dir.y 1 and at
            // maxY otherwise.
            start = bounds.minX;
            end = bounds.maxX;
            fixed = dir.y == 1 ? bounds.minY : bounds.maxY;
        }

        for (int i = start; i <= end; i++) {
            Vector2 edgePoint = dir.y == 0
                    ? new Vector2(fixed, i)
                    : new Vector2(i, fixed);
            action.Run(edgePoint);
        }
    }
    //endregion

    private void normalizeDirection(Vector2 dir){
        // Direction signs are dropped and a diagonal becomes horizontal: (-1,-1) turns into (1,0),
        // which then rotates by 90 rather than -90.
        dir.set((float) Math.abs(dir.x), (float) Math.abs(dir.y));
        if(dir.x==1 && dir.y==1) dir.y=0;
    }
}
