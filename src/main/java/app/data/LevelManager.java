/*
 * Builds, saves and restores level states for a board game. A level's settings come either from a
 * semicolon-separated table, fetched through the platform's localize call as an expert set or a
 * normal set chosen by a preference, or from a formula on the level number. Both paths end in
 * assembleLevel, which fills a fresh GameState with the fixed board size, a group of Motion cards
 * picked by pattern id in buildMoves, an index list, a duration and hint and swap counts. Saves
 * are JSON in a preference entry, and loadSavedLevel first runs restoreSavedState, which converts
 * a v2 entry into v3 form.
 */
package app.data;

import CalmeVo.GDX;
import CalmeVo.Json;

import app.goal.Bounds;
import app.goal.Counter;
import app.goal.Deck;
import app.goal.LevelSet;
import app.goal.Motion;
import app.platform.DefaultPlatformApi;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Each instance reads its tunables from platform config once, in the constructor, and keeps the
 * level table it first loads; the static fields below are shared by every instance.
 */
public class LevelManager {
    /**
     * Only createLevel reads this, as a cap: maxSize - 1 - 26 = 16, so formula widths top out at
     * 42. Being public, static and mutable, a change here affects every later createLevel call.
     */
    public static int maxSize = 43;
    /**
     * assembleLevel copies boardWidth and boardHeight into each LevelSet and passes them to
     * buildMoves as w and h; with 17 and 8 the half splits there are columns 0..7 / 8..16 and rows
     * 0..3 / 4..7.
     */
    public static int boardWidth = 17;
    public static int boardHeight = 8;

    /**
     * An empty string means the table has not been filled yet. Once a non-empty table is stored it
     * is reused for the life of the instance, so the expert-or-normal choice made on that first
     * load stays even if the IsExpert preference changes later.
     */
    private String levelDataCache = "";
    /**
     * These starting values are replaced in the constructor by config values with the same
     * defaults; only createLevel uses baseDuration, minDuration and durationStep.
     */
    private int baseDuration = 500;
    private int minDuration = 200;
    private int durationStep = 10;
    /**
     * createLevel and createLevelFromLayout use these two counts. Table levels take their counts
     * from the row's last two fields instead.
     */
    private int hintCount = 2;
    private int swapCount = 1;
    public LevelManager() {
        // Config is read only here, so later config changes are not seen by an existing instance.
        hintCount = DefaultPlatformApi.instance.getIntOrDefault("hintCount", 2);
        swapCount = DefaultPlatformApi.instance.getIntOrDefault("swapCount", 1);
        DefaultPlatformApi.instance.getIntOrDefault("levelExpertDuration", 100);
        DefaultPlatformApi.instance.getIntOrDefault("levelExpertIndex", 1);

        baseDuration = DefaultPlatformApi.instance.getIntOrDefault("baseLevelDuration", 500);
        // The config key dtsubLevelDuration feeds durationStep, the amount the formula duration
        // drops for every two levels.
        durationStep = DefaultPlatformApi.instance.getIntOrDefault("dtsubLevelDuration", 10);
        minDuration = DefaultPlatformApi.instance.getIntOrDefault("minLevelDuration", 200);
    }

    /**
     * Stores the board as JSON under resume.text_v3. Passing null stores an empty string, which
     * loadSavedLevel cannot parse and which makes restoreSavedState try the v2 entry again.
     * Exceptions are printed and their message is passed to setChannel, not rethrown, so callers
     * cannot tell that a save failed.
     */
    public void saveLevel(Counter board) {
        try {
            GDX.SetPrefString("resume.text_v3", board == null ? "" : Json.ToJsonData(board));
        } catch (Exception e) {
            e.printStackTrace();
            DefaultPlatformApi.instance.setChannel(e.getMessage());
        }
    }

    // 没有 v3 存档时，把旧的 v2 存档转换成 v3
    private void restoreSavedState() {
        // Conversion runs only while the v3 entry is empty. The v2 entry is emptied once it is
        // converted, so an empty v3 after saveLevel(null) does not bring it back.
        if (!GDX.GetPrefString("resume.text_v3","").equals("")) return;
        // All v2 fields are read before anything is written. If parsing the v2 text fails or a
        // field is missing or of the wrong type, control lands in the empty catch: no v3 entry is
        // written and the v2 entry is left as it was, to be tried on the next load.
        try {
            JsonValue data = Json.DataToJson(GDX.GetPrefString("resume.text_v2",""));

            // createLevel supplies the formula-built board size and move pattern for the saved
            // level number; the lines below then overwrite counts, remaining time, score and board
            // text with the saved values.
            GameState loadedSet = createLevel(data.getInt("level"));
            loadedSet.hints = data.getInt("hint");
            loadedSet.shuffles = data.getInt("swap");
            loadedSet.remaining = data.getFloat("leftDuration");
            loadedSet.step = data.getInt("score");
            // The saved board text goes into the title of the state's current LevelSet.
            loadedSet.sequence.current().title = data.getString("boardData");
            // Writing v3 and emptying v2 here stop the conversion from repeating on a later load.
            saveLevel(loadedSet);
            GDX.SetPrefString("resume.text_v2", "");
        } catch (Exception ex) {
        }
    }

    /**
     * Order matters: restoreSavedState runs first, so a save that exists only in v2 form is
     * converted and returned by this same call.
     */
    public GameState loadSavedLevel() {
        restoreSavedState();
        try {
            // Any exception while parsing, such as an empty entry or text that does not fit
            // GameState, gives null, so callers must treat null as "no usable save".
            return Json.FromJson(GameState.class,GDX.GetPrefString("resume.text_v3",""));
        } catch(Exception ex){ return null; }
    }

    /**
     * Returns the level at levelIndex, built from a table row or, when the config key
     * useCustomeLevel is 0 or the row cannot be used, from the createLevel formula.
     */
    public GameState loadCustomLevel(int levelIndex) {
        int useCustomLevel=DefaultPlatformApi.instance.getIntOrDefault("useCustomeLevel", 1);
        if(useCustomLevel==0){return  createLevel(levelIndex);}
        String data = "";
        try {
            // The table lookup happens only while the cache is empty. If localize returns an empty
            // string the cache stays empty, the next call repeats the lookup, and this call falls
            // through to the catch because the row has no second field.
            if(levelDataCache.equals("")) {
                // 每关用 ; 隔开，格式: 关卡序号,时长,宽度,玩法编号,提示数,交换数
                if(GDX.GetPrefBoolean("IsExpert",false)) {
                  data = DefaultPlatformApi.instance.localize("expertLevelData_v3", "0,502,26,0,2,1;1,552,20,0,2,1;2,542,21,1,2,1;3,522,22,5,2,1;4,522,23,26,2,1;5,482,24,3,2,1;6,482,25,34,2,1;7,482,26,28,2,1;8,482,27,13,2,1;9,482,28,42,2,1;10,472,29,31,2,1;11,472,30,18,2,1;12,462,31,7,2,1;13,462,32,39,2,1;14,452,33,9,2,1;15,452,34,10,2,1;16,492,35,43,2,1;17,482,36,12,2,1;18,522,37,15,2,1;19,522,38,33,2,1;20,402,39,19,2,1;21,402,39,29,2,1;22,392,39,21,2,1;23,392,39,37,2,1;24,382,39,41,2,1;25,382,39,24,2,1;26,382,39,25,2,1;27,382,39,2,2,1;28,382,39,27,2,1;29,382,39,6,2,1;30,382,39,20,2,1;31,382,39,30,2,1;32,382,39,17,2,1;33,382,39,32,2,1;34,382,39,16,2,1;35,382,39,4,2,1;36,382,39,35,2,1;37,382,39,36,2,1;38,382,39,22,2,1;39,382,39,38,2,1;40,372,39,8,2,1;41,372,39,40,2,1;42,372,39,23,2,1;43,372,39,14,2,1;44,372,39,11,2,1;45,372,39,44,2,1;46,372,39,1,2,1;47,372,39,5,2,1;48,372,39,26,2,1;49,372,39,3,2,1;50,362,39,34,2,1;51,362,39,28,2,1;52,362,39,13,2,1;53,362,39,42,2,1;54,362,39,31,2,1;55,362,39,18,2,1;56,362,39,7,2,1;57,362,39,39,2,1;58,362,39,9,2,1;59,362,39,10,2,1;60,352,39,43,2,1;61,352,39,12,2,1;62,352,39,15,2,1;63,352,39,33,2,1;64,352,39,19,2,1;65,352,39,29,2,1;66,352,39,21,2,1;67,352,39,37,2,1;68,352,39,41,2,1;69,352,39,24,2,1;70,342,39,25,2,1;71,342,39,2,2,1;72,342,39,27,2,1;73,342,39,6,2,1;74,342,39,20,2,1;75,342,39,30,2,1;76,342,39,17,2,1;77,342,39,32,2,1;78,342,39,16,2,1;79,342,39,4,2,1;80,332,39,35,2,1;81,332,39,36,2,1;82,332,39,22,2,1;83,332,39,38,2,1;84,332,39,8,2,1;85,332,39,40,2,1;86,332,39,23,2,1;87,332,39,14,2,1;88,332,39,11,2,1;89,332,39,44,2,1;90,332,39,1,2,1;91,332,39,5,2,1;92,332,39,26,2,1;93,332,39,3,2,1;94,332,39,34,2,1;95,332,39,28,2,1;96,332,39,13,2,1;97,332,39,42,2,1;98,332,39,31,2,1;99,332,39,18,2,1;100,322,39,7,2,1;101,322,39,39,2,1;102,322,39,9,2,1;103,322,39,10,2,1;104,322,39,43,2,1;105,322,39,12,2,1;106,322,39,15,2,1;107,322,39,33,2,1;108,322,39,19,2,1;109,322,39,29,2,1;110,322,39,21,2,1;111,322,39,37,2,1;112,322,39,41,2,1;113,322,39,24,2,1;114,322,39,25,2,1;115,322,39,2,2,1;116,322,39,27,2,1;117,322,39,6,2,1;118,322,39,20,2,1;119,322,39,30,2,1;120,322,39,17,2,1;121,312,39,32,2,1;122,312,39,16,2,1;123,312,39,4,2,1;124,312,39,35,2,1;125,312,39,36,2,1;126,312,39,22,2,1;127,312,39,38,2,1;128,312,39,8,2,1;129,312,39,40,2,1;130,312,39,23,2,1;131,312,39,14,2,1;132,312,39,11,2,1;133,312,39,44,2,1");




                }else{
                    data = DefaultPlatformApi.instance.localize("customLevelData_v3", "" +
                            "0,552,15,0,2,1;" +
                            "1,552,15,0,2,1;" +
                            "2,552,16,0,2,1;" +
                            "3,552,16,0,2,1;" +
                            "4,552,17,1,2,1;" +
                            "5,552,17,5,2,1;" +
                            "6,552,18,26,2,1;" +
                            "7,552,18,3,2,1;" +
                            "8,552,19,34,2,1;" +
                            "9,552,19,28,2,1;" +
                            "10,552,20,13,2,1;" +
                            "11,522,21,42,2,1;" +
                            "12,522,21,31,2,1;" +
                            "13,522,22,18,2,1;" +
                            "14,522,23,7,2,1;" +
                            "15,522,23,39,2,1;" +
                            "16,522,24,9,2,1;" +
                            "17,522,25,10,2,1;" +
                            "18,522,25,43,2,1;" +
                            "19,522,26,12,2,1;" +
                            "20,522,27,15,2,1;" +
                            "21,502,27,33,2,1;" +
                            "22,502,28,19,2,1;" +
                            "23,502,29,29,2,1;" +
                            "24,502,30,21,2,1;" +
                            "25,502,30,37,2,1;" +
                            "26,502,31,41,2,1;" +
                            "27,502,32,24,2,1;" +
                            "28,502,33,25,2,1;" +
                            "29,502,33,2,2,1;" +
                            "30,502,33,27,2,1;" +
                            "31,482,34,6,2,1;" +
                            "32,482,35,20,2,1;" +
                            "33,482,36,30,2,1;" +
                            "34,482,36,17,2,1;" +
                            "35,482,36,32,2,1;" +
                            "36,482,37,16,2,1;" +
                            "37,482,38,4,2,1;" +
                            "38,482,39,35,2,1;" +
                            "39,482,39,36,2,1;" +
                            "40,482,39,22,2,1;" +
                            "41,462,39,38,2,1;" +
                            "42,462,39,8,2,1;" +
                            "43,462,39,40,2,1;" +
                            "44,462,39,23,2,1;" +
                            "45,462,39,14,2,1;" +
                            "46,462,39,11,2,1;" +
                            "47,462,39,44,2,1;" +
                            "48,462,39,1,2,1;" +
                            "49,462,39,5,2,1;" +
                            "50,462,39,26,2,1;" +
                            "51,452,39,3,2,1;" +
                            "52,452,39,34,2,1;" +
                            "53,452,39,28,2,1;" +
                            "54,452,39,13,2,1;" +
                            "55,452,39,42,2,1;" +
                            "56,452,39,31,2,1;" +
                            "57,452,39,18,2,1;" +
                            "58,452,39,7,2,1;" +
                            "59,452,39,39,2,1;" +
                            "60,452,39,9,2,1;" +
                            "61,442,39,10,2,1;" +
                            "62,442,39,43,2,1;" +
                            "63,442,39,12,2,1;" +
                            "64,442,39,15,2,1;" +
                            "65,442,39,33,2,1;" +
                            "66,442,39,19,2,1;" +
                            "67,442,39,29,2,1;" +
                            "68,442,39,21,2,1;" +
                            "69,442,39,37,2,1;" +
                            "70,442,39,41,2,1;" +
                            "71,432,39,24,2,1;" +
                            "72,432,39,25,2,1;" +
                            "73,432,39,2,2,1;" +
                            "74,432,39,27,2,1;" +
                            "75,432,39,6,2,1;" +
                            "76,432,39,20,2,1;" +
                            "77,432,39,30,2,1;" +
                            "78,432,39,17,2,1;" +
                            "79,432,39,32,2,1;" +
                            "80,432,39,16,2,1;" +
                            "81,422,39,4,2,1;" +
                            "82,422,39,35,2,1;" +
                            "83,422,39,36,2,1;" +
                            "84,422,39,22,2,1;" +
                            "85,422,39,38,2,1;" +
                            "86,422,39,8,2,1;" +
                            "87,422,39,40,2,1;" +
                            "88,422,39,23,2,1;" +
                            "89,422,39,14,2,1;" +
                            "90,422,39,11,2,1;" +
                            "91,422,39,44,2,1;" +
                            "92,412,39,1,2,1;" +
                            "93,412,39,5,2,1;" +
                            "94,412,39,26,2,1;" +
                            "95,412,39,3,2,1;" +
                            "96,412,39,34,2,1;" +
                            "97,412,39,28,2,1;" +
                            "98,412,39,13,2,1;" +
                            "99,412,39,42,2,1;" +
                            "100,412,39,31,2,1;" +
                            "101,402,39,18,2,1;" +
                            "102,402,39,7,2,1;" +
                            "103,402,39,39,2,1;" +
                            "104,402,39,9,2,1;" +
                            "105,402,39,10,2,1;" +
                            "106,402,39,43,2,1;" +
                            "107,402,39,12,2,1;" +
                            "108,402,39,15,2,1;" +
                            "109,402,39,33,2,1;" +
                            "110,402,39,19,2,1;" +
                            "111,392,39,29,2,1;" +
                            "112,392,39,21,2,1;" +
                            "113,392,39,37,2,1;" +
                            "114,392,39,41,2,1;" +
                            "115,392,39,24,2,1;" +
                            "116,392,39,25,2,1;" +
                            "117,392,39,2,2,1;" +
                            "118,392,39,27,2,1;" +
                            "119,392,39,6,2,1;" +
                            "120,392,39,20,2,1;" +
                            "121,382,39,30,2,1;" +
                            "122,382,39,17,2,1;" +
                            "123,382,39,32,2,1;" +
                            "124,382,39,16,2,1;" +
                            "125,382,39,4,2,1;" +
                            "126,382,39,35,2,1;" +
                            "127,382,39,36,2,1;" +
                            "128,382,39,22,2,1;" +
                            "129,382,39,38,2,1;" +
                            "130,382,39,8,2,1;" +
                            "131,372,39,40,2,1;" +
                            "132,372,39,23,2,1;" +
                            "133,372,39,14,2,1;" +
                            "134,372,39,11,2,1;" +
                            "135,372,39,44,2,1");
                }

                // The table is cached exactly as returned, whichever set was chosen, and every
                // later call on this instance parses that same text.
                levelDataCache = data;
            } else {
                data = levelDataCache;
            }
            // Traced on the normal table with levelIndex 5: the row is "5,552,17,5,2,1", so
            // duration 552, width 17, pattern 5, hints 2 and swaps 1, giving assembleLevel(5, 5,
            // 552, 17, 2, 1).
            String[] levels=data.split(";");
            String level=levels[levelIndex];
            String params[]=level.split(",");
            int duration = Integer.parseInt(params[1]);
            int width = Integer.parseInt(params[2]);
            // The fourth field (params[3]) is the pattern id for buildMoves, and the third field
            // is the index-list width. The first field is never read, so a row is picked by its
            // position in the list, not by its own number.
            return assembleLevel(levelIndex, Integer.parseInt(params[3]), duration, width, Integer.parseInt(params[4]), Integer.parseInt(params[5]));
        } catch (Exception ex) {
            // Reached when levelIndex is negative or past the last row, a row is short, or a field
            // is not a number; the failure is logged as "error_at_" plus the index, and the
            // formula level is returned in its place.
            DefaultPlatformApi.instance.logEvent("error_at_"+levelIndex);
            return createLevel(levelIndex);
        }
    }

    /**
     * Formula level. With default config, level 7 gives duration 500 - 10·3 = 470 and then 472,
     * and width 6 + 26 = 32; level 70 gives 500 - 350 = 150, which is raised to 200 and then 202.
     */
    private GameState createLevel(int level) {
        int duration = baseDuration - durationStep * (level / 2);
        if (duration < minDuration) duration = minDuration;
        // The +2 comes after the clamp, so the shortest formula duration is minDuration + 2, which
        // is 202 with defaults.
        duration += 2;
        // Integer division rounds odd levels down to the even number below: levels 6 and 7 both
        // give 6.
        int width = level / 2 * 2;
        // The cap is 16, so for level 0 and above the final width lies between 26 and 42; level 15
        // gives 40, and level 16 and every higher level give 42.
        if(width> (maxSize - 1 - 26)) width = (maxSize - 1 - 26);
        width += 26;

        return createLevelFromLayout(level, width, duration);
    }
    private GameState createLevelFromLayout(int index, int width, int duration) {
        // The pattern id cycles through 0..44: level 2 gives 1, level 45 gives 44, level 46 gives
        // 0 again. Id 0, and the -1 that level 0 gives because Java's % keeps the sign, match no
        // case in buildMoves and yield an empty move group.
        return assembleLevel(index, (index - 1) % 45, duration, width, hintCount, swapCount);
    }

    /**
     * The hintCount and swapCount parameters hide the fields of the same name, so table levels use
     * the row values and formula levels pass the fields in.
     */
    private GameState assembleLevel(int levelNumber, int patternId, int duration, int width, int hintCount, int swapCount) {
        GameState result = new GameState();
        // The level number is kept in lastStep; restoreSavedState relies on createLevel for the
        // board and pattern and overwrites only the counters.
        result.lastStep = levelNumber;
        LevelSet set = result.sequence.current();
        set.columns = boardWidth;
        set.rows = boardHeight;
        // One group holds every Motion card for the level, and it is added to the current
        // LevelSet's tiles.
        set.tiles.add(buildMoves(patternId, set.columns, set.rows));
        set.levelList = formatIndexList(width);
        // hints and shuffles are assigned after reset(duration), so the counts given here are the
        // ones left in place whatever reset itself sets.
        result.reset(duration);
        result.hints = hintCount;
        result.shuffles = swapCount;
        return result;
    }
    /**
     * Builds the move cards for a pattern id. Across the cases the first two Bounds arguments span
     * columns (0..w-1) and the last two span rows (0..h-1), as the per-row loop in case 25 and the
     * per-column loop in case 26 show. Cases that set instruction get it appended after any cards
     * added in the case; looping cases add every card themselves and return early.
     */
    private Deck.Group buildMoves(int patternId, int w, int h) {
        Deck.Group group = new Deck.Group();
        Motion instruction=null;
        // lw is the number of nested rectangles the looping Rotate cases (29 to 33) draw: min(17,
        // 8) / 2 = 4 on the default board.
        int lw = Math.min(w, h)/2;
        switch(patternId){
            case 1:
                // Cases 1 to 4 are one full-board Push along -x, +x, +y and -y.
                instruction =new Motion(Motion.Pattern.Push, new Vector2(-1,0), new Bounds(0,w-1,0,h-1));
                break;
            case 2:
                instruction =new Motion(Motion.Pattern.Push, new Vector2(1,0), new Bounds(0,w-1,0,h-1));
                break;
            case 3:
                instruction =new Motion(Motion.Pattern.Push, new Vector2(0,1), new Bounds(0,w-1,0,h-1));
                break;
            case 4:
                instruction =new Motion(Motion.Pattern.Push, new Vector2(0,-1), new Bounds(0,w-1,0,h-1));
                break;
            case 5:
                // Cases 5 to 10 split the board in half and push the halves in opposite
                // directions. Here rows 0..3 get (0,-1) and rows 4..7 get (0,1); the first-half
                // card is added before the second-half card.
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(0,-1), new Bounds(0,w-1,0,h/2-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(0,1), new Bounds(0,w-1,h/2,h-1));
                break;
            case 6:
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(0,1), new Bounds(0,w-1,0,h/2-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(0,-1), new Bounds(0,w-1,h/2,h-1));
                break;
            case 7:
                // With w = 17 the left half is columns 0..7 and the right half 8..16, so the right
                // half is one column wider.
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(-1,0), new Bounds(0,w/2-1,0,h-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(1,0), new Bounds(w/2,w-1,0,h-1));
                break;
            case 8:
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(1,0), new Bounds(0,w/2-1,0,h-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(-1,0), new Bounds(w/2,w-1,0,h-1));
                break;
            case 9:
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(-1,0), new Bounds(0,w-1,0,h/2-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(1,0), new Bounds(0,w-1,h/2,h-1));
                break;
            case 10:
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(0,1), new Bounds(0,w/2-1,0,h-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(0,-1), new Bounds(w/2,w-1,0,h-1));
                break;
            case 11:
                // Cases 11 to 18 are a single full-board card: Roll along an axis, Flip along x or
                // y, or Roll along a diagonal in cases 17 and 18.
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(1,0), new Bounds(0,w-1,0,h-1));
                break;
            case 12:
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(-1,0), new Bounds(0,w-1,0,h-1));
                break;
            case 13:
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(0,1), new Bounds(0,w-1,0,h-1));
                break;
            case 14:
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(0,-1), new Bounds(0,w-1,0,h-1));
                break;
            case 15:
                instruction = new Motion(Motion.Pattern.Flip, new Vector2(1,0), new Bounds(0,w-1,0,h-1));
                break;
            case 16:
                instruction = new Motion(Motion.Pattern.Flip, new Vector2(0,1), new Bounds(0,w-1,0,h-1));
                break;
            case 17:
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(1,1), new Bounds(0,w-1,0,h-1));
                break;
            case 18:
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(-1,-1), new Bounds(0,w-1,0,h-1));
                break;
            case 19:
                // Cases 19 to 24 repeat the half-board splits of cases 5 to 10 with Roll instead
                // of Push.
                group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(0,-1), new Bounds(0,w-1,0,h/2-1)));
                instruction =new Motion(Motion.Pattern.Roll, new Vector2(0,1), new Bounds(0,w-1,h/2,h-1));
                break;
            case 20:
                group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(0,1), new Bounds(0,w-1,0,h/2-1)));
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(0,-1), new Bounds(0,w-1,h/2,h-1));
                break;
            case 21:
                group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(-1,0), new Bounds(0,w/2-1,0,h-1)));
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(1,0), new Bounds(w/2,w-1,0,h-1));
                break;
            case 22:

                group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(1,0), new Bounds(0,w/2-1,0,h-1)));
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(-1,0), new Bounds(w/2,w-1,0,h-1));
                break;
            case 23:
                group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(0,1), new Bounds(0,w/2-1,0,h-1)));
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(0,-1), new Bounds(w/2,w-1,0,h-1));
                break;
            case 24:
                group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(-1,0), new Bounds(0,w-1,0,h/2-1)));
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(1,0), new Bounds(0,w-1,h/2,h-1));
                break;
            case 25:
                // Case 25 adds one Roll card per row, alternating -x for even rows and +x for odd
                // rows, which is eight cards on the default board; case 26 does the same per
                // column with 17 cards.
                for (int i = 0; i < h; i++) {
                    group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(i % 2 == 0 ? -1 : 1, 0), new Bounds(0,w-1,i,i)));
                }
                return group;
            case 26:
                for (int i = 0; i < w; i++) {
                    group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(0, i % 2 == 0 ? -1 : 1), new Bounds(i,i,0, h-1)));
                }
                return group;
            case 27:
                instruction =new Motion(Motion.Pattern.Rotate, new Vector2(0,1), new Bounds(0,w-1,0,h-1));
                break;
            case 28:
                // Case 28 stacks a full-board Rotate along +y with an inner Rotate along +x over
                // columns 2..w-3 and rows 2..h-3, which is columns 2..14 and rows 2..5 on the
                // default board.
                group.addCard(new Motion(Motion.Pattern.Rotate, new Vector2(0,1), new Bounds(0,w-1,0,h-1)));
                instruction =new Motion(Motion.Pattern.Rotate, new Vector2(1,0), new Bounds(2,w-3,2,h-3));
                break;
            case 29:
                for (int i = 0; i < lw; i++) {
                    // Nested rectangles shrink by one cell on each side per step: for 17×8 they
                    // are (0,16,0,7), (1,15,1,6), (2,14,2,5) and (3,13,3,4), with the direction
                    // switching between (1,0) and (0,1) from one to the next.
                    group.addCard(new Motion(Motion.Pattern.Rotate, i % 2 == 0 ? new Vector2(1, 0) : new Vector2(0, 1), new Bounds(i,w-1-i,i,h-1-i)));
                }
                return group;
            case 30:
                for (int i = 0; i < lw; i++) {
                    Vector2 d1 = i % 2 == 0 ? new Vector2(1, 0) : new Vector2(0, 1);
                    Vector2 d2 = i % 2 == 0 ?  new Vector2(0, 1) :  new Vector2(1, 0);
                    // Each step adds a rectangle in the left half and one in the right half with
                    // swapped directions, so neighbouring halves rotate differently; at i = 0
                    // these are (0,7,0,7) and (8,16,0,7). Case 31 is the same with d1 and d2
                    // exchanged.
                    group.addCard(new Motion(Motion.Pattern.Rotate, d1, new Bounds(i,w/2-1-i,i,h-1-i)));
                    group.addCard(new Motion(Motion.Pattern.Rotate, d2, new Bounds(w/2+i,w-1-i,i,h-1-i)));
                }
                return group;
            case 31:
                for (int i = 0; i < lw; i++) {
                    Vector2 d1 = i % 2 == 0 ? new Vector2(1, 0) : new Vector2(0, 1);
                    Vector2 d2 = i % 2 == 0 ?  new Vector2(0, 1) :  new Vector2(1, 0);
                    group.addCard(new Motion(Motion.Pattern.Rotate, d2, new Bounds(i,w/2-1-i,i,h-1-i)));
                    group.addCard(new Motion(Motion.Pattern.Rotate, d1, new Bounds(w/2+i,w-1-i,i,h-1-i)));
                }
                return group;
            case 32:
                for (int i = 0; i < lw; i++) {
                    Vector2 d1 = i % 2 == 0 ? new Vector2(1, 0) : new Vector2(0, 1);
                    Vector2 d2 = i % 2 == 0 ?  new Vector2(0, 1) :  new Vector2(1, 0);
                    // Case 32 splits rows instead of columns; at i = 0 the rectangles are
                    // (0,16,0,3) on top and (0,16,4,7) below.
                    group.addCard(new Motion(Motion.Pattern.Rotate, d2, new Bounds(i,w-1-i,i,h/2-1-i)));
                    group.addCard(new Motion(Motion.Pattern.Rotate, d1, new Bounds(i,w-1-i,h/2+i,h-1-i)));
                }
                return group;
            case 33:
                for (int i = 0; i < lw; i++) {
                    // Each step adds four quadrant rectangles in the order top-left, bottom-left,
                    // top-right, bottom-right, so the group gets 4·lw cards; at i = 0 they are
                    // (0,7,0,3), (0,7,4,7), (8,16,0,3) and (8,16,4,7).
                    group.addCard(new Motion(Motion.Pattern.Rotate, new Vector2(1,0), new Bounds(i,w/2-i-1,i,h/2-i-1)));
                    group.addCard(new Motion(Motion.Pattern.Rotate, new Vector2(0,1), new Bounds(i,w/2-i-1,h/2+i,h-i-1)));
                    group.addCard(new Motion(Motion.Pattern.Rotate, new Vector2(1,0), new Bounds(w/2+i,w-i-1,i,h/2-i-1)));
                    group.addCard(new Motion(Motion.Pattern.Rotate, new Vector2(0,1), new Bounds(w/2+i,w-i-1,h/2+i,h-i-1)));
                }
                return group;
            case 34:
                // Cases 34 to 36 are one full-board Eddy or ZigZag card; cases 37 to 40 are one
                // full-board diagonal Push.
                instruction =new Motion(Motion.Pattern.Eddy, new Vector2(1,0), new Bounds(0,w-1,0,h-1));
                break;
            case 35:
                instruction =new Motion(Motion.Pattern.ZigZag, new Vector2(1,0), new Bounds(0,w-1,0,h-1));
                break;
            case 36:
                instruction =new Motion(Motion.Pattern.ZigZag, new Vector2(0,1), new Bounds(0,w-1,0,h-1));
                break;
            case 37:
                instruction =new Motion(Motion.Pattern.Push, new Vector2(1,1), new Bounds(0,w-1,0,h-1));
                break;
            case 38:
                instruction =new Motion(Motion.Pattern.Push, new Vector2(-1,-1), new Bounds(0,w-1,0,h-1));
                break;
            case 39:
                instruction =new Motion(Motion.Pattern.Push, new Vector2(-1,1), new Bounds(0,w-1,0,h-1));
                break;
            case 40:
                instruction =new Motion(Motion.Pattern.Push, new Vector2(1,-1), new Bounds(0,w-1,0,h-1));
                break;
            case 41:
                // Cases 41 and 42 give the left and right column halves opposite diagonal pushes.
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(-1,1), new Bounds(0,w/2-1,0,h-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(1,-1), new Bounds(w/2,w-1,0,h-1));
                break;
            case 42:
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(-1,-1), new Bounds(0,w/2-1,0,h-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(1,1), new Bounds(w/2,w-1,0,h-1));
                break;
            case 43:
                // In each quadrant the x sign is -1 for the left columns and the y sign is -1 for
                // rows 0..h/2-1, so every direction points toward that quadrant's own corner in
                // index terms.
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(-1,-1), new Bounds(0,w/2-1,0,h/2-1)));
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(1,-1), new Bounds(w/2,w-1,0,h/2-1)));
                group.addCard(new Motion(Motion.Pattern.Push, new Vector2(-1,1), new Bounds(0,w/2-1,h/2,h-1)));
                instruction =new Motion(Motion.Pattern.Push, new Vector2(1,1), new Bounds(w/2,w-1,h/2,h-1));
                break;
            case 44:
                // Case 44 uses three column bands: columns 0..2 and w-3..w-1 (14..16 on the
                // default board) roll along +y, and the middle 3..w-4 (3..13) rolls along +x.
                group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(0,1), new Bounds(0,2,0,h-1)));
                group.addCard(new Motion(Motion.Pattern.Roll, new Vector2(1,0), new Bounds(3,w-4,0,h-1)));
                instruction = new Motion(Motion.Pattern.Roll, new Vector2(0,1), new Bounds(w-3,w-1,0,h-1));
                break;
        }
        // A null instruction here means the id matched no case (0, negatives, or above 44), so an
        // empty group is returned; the looping cases never get this far because they return inside
        // the switch.
        if(instruction==null){
            return group;
        }
        group.addCard(instruction);
        return group;
    }

    /**
     * Builds the level list as the numbers 1 through width joined by commas, with no trailing
     * comma: width 3 gives "1,2,3".
     */
    private String formatIndexList(int width) {
        String list = "";
        // The loop adds 1..width-1, each followed by a comma, and width itself is appended last,
        // so a width of 1 or less gives just that number, e.g. "1" or "0".
        for (int i = 1; i < width; i++) {
            list += (i + ",");
        }
        list += width;
        return list;
    }
}
