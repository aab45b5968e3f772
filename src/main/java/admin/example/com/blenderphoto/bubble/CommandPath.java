/*
 * Turns two compact text specs into an Android Path on first request and keeps it. getPath calls
 * parseSpecs only while no path is cached. parseSpecs decodes the pipe-separated coordinates and
 * command codes, hands both arrays to buildPath, then drops the specs. Any exception during
 * parsing is swallowed and leaves the cache null, so each later getPath parses again and returns
 * null until a parse succeeds.
 */
package admin.example.com.blenderphoto.bubble;

import android.graphics.Path;
import android.graphics.PointF;

public class CommandPath {
    /**
     * Null until a parse succeeds; getPath uses null to decide whether to parse.
     */
    private Path cachedPath = null;
    private String pointsSpec;
    private String commandsSpec;

    public CommandPath(String pointsSpec, String commandsSpec) {
        this.pointsSpec = pointsSpec;
        this.commandsSpec = commandsSpec;
    }

    // commands: 0 move, 1 line, 3 cubic through the next two points,
    // 129/161 line and close, 131/163 close
    private Path buildPath(PointF[] points, int[] cmds) {
        Path path = new Path();
        int count = points.length;
        // Loops over points, not commands, so cmds needs at least one code per point; each point
        // is handled by the code at its own index.
        for (int i = 0; i < count; i++)
            if (cmds[i] == 0)
                path.moveTo(points[i].x, points[i].y);
            else
                if (cmds[i] == 1)
                    path.lineTo(points[i].x, points[i].y);
                else
                    if (cmds[i] == 3) {
                        // A cubic needs the two following points; if fewer remain, it is skipped
                        // and the loop goes on to the next point.
                        if (i + 2 < count) {
                            path.cubicTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
                            i += 2;
                            // After the skip, i indexes the cubic's end point, so that point's
                            // code decides whether the subpath closes.
                            if (cmds[i] == 131 || cmds[i] == 163)
                                path.close();
                        }
                    }
                    else
                        if (cmds[i] == 129 || cmds[i] == 161) {
                            path.lineTo(points[i].x, points[i].y);
                            path.close();
                        }
                        else
                            if (cmds[i] == 131 || cmds[i] == 163)
                                path.close();
        // The last subpath is closed whatever the final command was.
        path.close();
        return path;
    }

    private void parseSpecs() {
        try {
            String[] pointsArray = pointsSpec.split("\\|");
            // Values pair up as x|y and are divided by 100, so "150|250" gives (1.5, 2.5); an odd
            // trailing value is dropped by the integer division.
            PointF[] points = new PointF[pointsArray.length / 2];
            for (int i = 0; i < points.length; i++)
                points[i] = new PointF(Float.parseFloat(pointsArray[i * 2]) / 100, Float.parseFloat(pointsArray[i * 2 + 1]) / 100);

            // a part starting with 'n' is one number, any other part is one digit per command
            String[] commandsArray = commandsSpec.split("\\|");
            // The first pass only sizes the array: "n129|01" counts 1 + 2 = 3 codes, which the
            // second pass decodes as 129, 0, 1.
            int cmdCount = 0;
            for (String cmd : commandsArray)
                if (cmd.charAt(0) == 'n')
                    cmdCount++;
                else
                    cmdCount += cmd.length();
            int[] cmds = new int[cmdCount];

            int i = 0;
            for (String cmd : commandsArray)
                if (cmd.charAt(0) == 'n')
                    cmds[i++] = Integer.parseInt(cmd.substring(1, cmd.length()));
                else
                    for (int n = 0; n < cmd.length(); n++)
                        cmds[i++] = Integer.parseInt(cmd.substring(n, n + 1));

            cachedPath = buildPath(points, cmds);
            // The specs are released only after a successful build; from then on the cache check
            // in getPath keeps parseSpecs from running.
            pointsSpec = null;
            commandsSpec = null;
        } catch (Exception e) {
        }
    }

    public Path getPath() {
        if (cachedPath == null)
            parseSpecs();
        return cachedPath;
    }

}
