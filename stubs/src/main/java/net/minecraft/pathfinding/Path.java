// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.pathfinding;

public class Path {
    private final PathPoint[] points;
    private int currentPathIndex;

    public Path(PathPoint[] points) { this.points = points; }

    public void func_75875_a() { ++currentPathIndex; }

    public boolean func_75879_b() { return currentPathIndex >= points.length; }

    public PathPoint func_75877_a(int index) { return points[index]; }

    public int func_75874_d() { return points.length; }

    public int func_75873_e() { return currentPathIndex; }
}
