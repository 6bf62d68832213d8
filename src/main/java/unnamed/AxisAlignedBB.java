/*
 * Axis-aligned box given by six public double bounds, with helpers for collision clipping, overlap
 * tests and segment intersection. setBounds, move and setFrom change this box in place, while
 * expandTowards, expand, offset, contract and copy leave it untouched and return a box from
 * getPool().obtain. The calculate*Offset methods let a caller shorten a planned move of another
 * box one axis at a time so it stops at this box's face. Overlap and containment use strict
 * comparisons, so boxes or points that only touch a face are outside.
 */
package unnamed;

public class AxisAlignedBB {
    /**
     * Holds one pool per thread; getPool reads the calling thread's instance, so boxes obtained on
     * one thread come from that thread's pool.
     */
    private static final ThreadLocal BB_POOL = new BoundingBoxPoolFactory();
    
    /**
     * Unlike the derived-box methods, this constructs a new instance directly instead of going
     * through the pool.
     */
    public static AxisAlignedBB create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
   }

   public static BoundingBoxPool getPool() {
      return (BoundingBoxPool)BB_POOL.get();
   }

    /**
     * Nothing enforces min <= max; the overlap tests and getAverageEdgeLength give meaningless
     * results if a min exceeds its max.
     */
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public AxisAlignedBB setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        return this;
    }

    /**
     * Grows only the side the motion points toward, so the result covers the space the box sweeps
     * through: a box spanning 0 to 1 on X with x = -2 becomes -2 to 1, and zero leaves that axis
     * unchanged.
     */
    public AxisAlignedBB expandTowards(double x, double y, double z) {
        double minX = this.minX;
        double minY = this.minY;
        double minZ = this.minZ;
        double maxX = this.maxX;
        double maxY = this.maxY;
        double maxZ = this.maxZ;

        if(x < 0.0D) {
            minX += x;
        }

        if(x > 0.0D) {
            maxX += x;
        }

        if(y < 0.0D) {
            minY += y;
        }

        if(y > 0.0D) {
            maxY += y;
        }

        if(z < 0.0D) {
            minZ += z;
        }

        if(z > 0.0D) {
            maxZ += z;
        }

        return getPool().obtain(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Grows every side by the argument, so each axis widens by twice it; negative arguments shrink
     * it.
     */
    public AxisAlignedBB expand(double x, double y, double z) {
        double newMinX = minX - x;
        double newMinY = minY - y;
        double newMinZ = minZ - z;
        double newMaxX = maxX + x;
        double newMaxY = maxY + y;
        double newMaxZ = maxZ + z;
        return getPool().obtain(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    /**
     * Returns a shifted box; move shifts this box itself.
     */
    public AxisAlignedBB offset(double x, double y, double z) {
        return getPool().obtain(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    /**
     * Clips a move of other along X so it stops at this box, but only when the two overlap
     * strictly on Y and Z; otherwise the offset passes through. With this.minX 5, other.maxX 3 and
     * offset 4 the result is the gap, 2; with this.maxX 2, other.minX 3 and offset -2 it is -1.
     * Zero is returned unchanged.
     */
    public double calculateXOffset(AxisAlignedBB other, double offset) {
        if (other.maxY <= minY || other.minY >= maxY) {
            return offset;
        }

        if(other.maxZ <= minZ || other.minZ >= maxZ) {
            return offset;
        }

        if(offset > 0.0D && other.maxX <= minX) {
            double d = minX - other.maxX;
            if(d < offset) {
                offset = d;
            }
        }

        if(offset < 0.0D && other.minX >= maxX) {
            double d2 = maxX - other.minX;

            if(d2 > offset) {
                offset = d2;
            }
        }

        return offset;
    }

    /**
     * Same clipping as calculateXOffset, applied to Y and gated on strict overlap in X and Z.
     */
    public double calculateYOffset(AxisAlignedBB other, double offset) {
        if(other.maxX <= minX || other.minX >= maxX) {
            return offset;
        }

        if(other.maxZ <= minZ || other.minZ >= maxZ) {
            return offset;
        }

        if(offset > 0.0D && other.maxY <= minY) {
            double d = minY - other.maxY;
            if(d < offset) {
                offset = d;
            }
        }

        if(offset < 0.0D && other.minY >= maxY) {
            double d1 = maxY - other.minY;
            if(d1 > offset) {
                offset = d1;
            }
        }

        return offset;
    }

    /**
     * Same clipping on Z, gated on strict overlap in X and Y.
     */
    public double calculateZOffset(AxisAlignedBB other, double offset) {
        if(other.maxX <= minX || other.minX >= maxX) {
            return offset;
        }

        if(other.maxY <= minY || other.minY >= maxY) {
            return offset;
        }

        if(offset > 0.0D && other.maxZ <= minZ) {
            double d = minZ - other.maxZ;
            if(d < offset) {
                offset = d;
            }
        }

        if(offset < 0.0D && other.minZ >= maxZ) {
            double d1 = maxZ - other.minZ;
            if(d1 > offset) {
                offset = d1;
            }
        }

        return offset;
    }

    /**
     * Boxes sharing just a face, such as maxX 1 against minX 1, do not intersect, since every axis
     * needs strict overlap.
     */
    public boolean intersects(AxisAlignedBB other) {
        if(other.maxX <= minX || other.minX >= maxX) {
            return false;
        }

        if(other.maxY <= minY || other.minY >= maxY) {
            return false;
        }

        if(other.maxZ <= minZ || other.minZ >= maxZ) {
            return false;
        }

        return true;
    }

    public AxisAlignedBB move(double x, double y, double z) {
        minX += x;
        minY += y;
        minZ += z;
        maxX += x;
        maxY += y;
        maxZ += z;
        return this;
    }

    /**
     * Points lying exactly on a face count as outside.
     */
    public boolean isVecInside(Vec3 vec) {
        if(vec.xCoord <= minX || vec.xCoord >= maxX) {
            return false;
        }

        if(vec.yCoord <= minY || vec.yCoord >= maxY) {
            return false;
        }

        if(vec.zCoord <= minZ || vec.zCoord >= maxZ) {
            return false;
        }

        return true;
    }

    /**
     * Mean of the three edge lengths: a box 1 by 2 by 3 gives 2.
     */
    public double getAverageEdgeLength() {
        double d = maxX - minX;
        double d1 = maxY - minY;
        double d2 = maxZ - minZ;
        return (d + d1 + d2) / 3D;
    }

    /**
     * Moves each side inward by the argument; an argument above half an axis's length leaves that
     * axis's min above its max.
     */
    public AxisAlignedBB contract(double x, double y, double z) {
    	double newMinX = minX + x;
        double newMinY = minY + y;
        double newMinZ = minZ + z;
        double newMaxX = maxX - x;
        double newMaxY = maxY - y;
        double newMaxZ = maxZ - z;
        return getPool().obtain(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    public AxisAlignedBB copy() {
        return getPool().obtain(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Builds one candidate point on each of the six face planes of the segment from vec1 to vec2,
     * drops those outside that face's rectangle, and keeps the one closest to vec1; null means no
     * face was hit.
     */
    public MovingObjectPosition calculateIntercept(Vec3 vec1, Vec3 vec2) {
        // These locals shadow the bound fields, so field values are read through this.
        Vec3 minX = vec1.getIntermediateWithXValue(vec2, this.minX);
        Vec3 maxX = vec1.getIntermediateWithXValue(vec2, this.maxX);
        Vec3 minY = vec1.getIntermediateWithYValue(vec2, this.minY);
        Vec3 maxY = vec1.getIntermediateWithYValue(vec2, this.maxY);
        Vec3 minZ = vec1.getIntermediateWithZValue(vec2, this.minZ);
        Vec3 maxZ = vec1.getIntermediateWithZValue(vec2, this.maxZ);

        // Face checks include edges, unlike isVecInside, so a segment grazing an edge still counts
        // as a hit.
        if(!isVecInYZ(minX)) {
            minX = null;
        }

        if(!isVecInYZ(maxX)) {
            maxX = null;
        }

        if(!isVecInXZ(minY)) {
            minY = null;
        }

        if(!isVecInXZ(maxY)) {
            maxY = null;
        }

        if(!isVecInXY(minZ)) {
            minZ = null;
        }

        if(!isVecInXY(maxZ)) {
            maxZ = null;
        }

        Vec3 vec3d = null;

        // Strict less-than keeps the candidate tested earlier in this order on a distance tie.
        if(minX != null && (vec3d == null || vec1.distanceTo(minX) < vec1.distanceTo(vec3d))) {
            vec3d = minX;
        }

        if(maxX != null && (vec3d == null || vec1.distanceTo(maxX) < vec1.distanceTo(vec3d))) {
            vec3d = maxX;
        }

        if(minY != null && (vec3d == null || vec1.distanceTo(minY) < vec1.distanceTo(vec3d))) {
            vec3d = minY;
        }

        if(maxY != null && (vec3d == null || vec1.distanceTo(maxY) < vec1.distanceTo(vec3d))) {
            vec3d = maxY;
        }

        if(minZ != null && (vec3d == null || vec1.distanceTo(minZ) < vec1.distanceTo(vec3d))) {
            vec3d = minZ;
        }

        if(maxZ != null && (vec3d == null || vec1.distanceTo(maxZ) < vec1.distanceTo(vec3d))) {
            vec3d = maxZ;
        }

        if(vec3d == null) {
            return null;
        } else {
            // Side hit: 0/1 = min/max Y, 2/3 = min/max Z, 4/5 = min/max X
            int side = -1;

            // Matching is by reference, so the side follows whichever candidate object was chosen.
            if(vec3d == minX) {
                side = 4;
            }

            if(vec3d == maxX) {
                side = 5;
            }

            if(vec3d == minY) {
                side = 0;
            }

            if(vec3d == maxY) {
                side = 1;
            }

            if(vec3d == minZ) {
                side = 2;
            }

            if(vec3d == maxZ) {
                side = 3;
            }

            // Block coordinates are passed as zeros; only the side and hit point come from this
            // box.
            return new MovingObjectPosition(0,0,0, side, vec3d);
        }
    }

    /**
     * Each helper returns false for a null point, which is how absent plane crossings are dropped.
     */
    private boolean isVecInYZ(Vec3 vec) {
        return vec == null ? false : vec.yCoord >= minY && vec.yCoord <= maxY && vec.zCoord >= minZ && vec.zCoord <= maxZ;
    }

    private boolean isVecInXZ(Vec3 vec) {
        return vec == null ? false : vec.xCoord >= minX && vec.xCoord <= maxX && vec.zCoord >= minZ && vec.zCoord <= maxZ;
    }

    private boolean isVecInXY(Vec3 vec) {
        return vec == null ? false : vec.xCoord >= minX && vec.xCoord <= maxX && vec.yCoord >= minY && vec.yCoord <= maxY;
    }

    public void setFrom(AxisAlignedBB other) {
        minX = other.minX;
        minY = other.minY;
        minZ = other.minZ;
        maxX = other.maxX;
        maxY = other.maxY;
        maxZ = other.maxZ;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("box[").append(minX).append(", ").append(minY).append(", ").append(minZ).append(" -> ").append(maxX).append(", ").append(maxY).append(", ").append(maxZ).append("]").toString();
    }
}
