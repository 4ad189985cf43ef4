/*
 * Maps a Simple XML login reply onto objects. A braterex root holds response elements, each with a
 * required status and optional type, status text, uid, member name, member type and membership
 * groups. Each membership group lists analyst entries whose id and nickname come from attributes.
 * The Simple framework fills the fields by reflection, and callers read them only through getters.
 */
package co.kr.braterex.toptv.model.login;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "braterex")
public class LoginXml {

    /**
     * With inline set, the response elements sit directly under the root and are not wrapped in an
     * enclosing list element.
     */
    @ElementList(inline = true)
    List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    @Root(name = "response")
    public static class Response {

        /**
         * The status element is the only required one, so a response that lacks it fails
         * deserialization.
         */
        @Element(name = "status")
        String status;

        /**
         * This is the response element's type attribute, not a child element, and it may be
         * absent.
         */
        @Attribute(name = "type", required = false)
        String attribute;

        @Element(name = "status_text", required = false)
        String status_text;

        @Element(name = "uid", required = false)
        String uid;

        @Element(name = "member_name", required = false)
        String member_name;

        @Element(name = "member_type", required = false)
        String member_type;

        /**
         * Because it is not required, this field stays null when no memberships appear, so callers
         * of getMemberships must handle null as well as an empty list.
         */
        @ElementList(inline = true, required = false)
        List<Memberships> memberships;

        public String getMember_name() {
            return member_name;
        }

        public String getMember_type() {
            return member_type;
        }

        public List<Memberships> getMemberships() {
            return memberships;
        }

        public String getStatus() {
            return status;
        }

        public String getAttribute() {
            return attribute;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getUid() {
            return uid;
        }

        @Root(name = "memberships")
        public static class Memberships {

            @ElementList(inline=true, required = false)
            List<Analyst> analysts;

            public List<Analyst> getAnalysts() {
                return analysts;
            }

            @Root(name = "analyst")
            public static class Analyst {

                /**
                 * The analyst's data comes from the analid and analnick attributes on the analyst
                 * tag itself, and either may be missing, which leaves a null field.
                 */
                @Attribute(name = "analid", required = false)
                String analId;

                @Attribute(name = "analnick", required = false)
                String analNick;

                public String getAnalId() {
                    return analId;
                }

                public String getAnalNick() {
                    return analNick;
                }
            }
        }


    }



}
