package sport.match.type;

/** Submatch types; the doubles types have two players a side. */
public final class MatchTypes
{
    private MatchTypes()
    {
    }

    public static boolean isDoubles(int matchType)
    {
        switch (matchType)
        {
            case 3:
            case 4:
            case 5:
            case 13:
            case 14:
            case 102:
                return true;
            default:
                return false;
        }
    }
}
