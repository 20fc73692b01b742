/*
 * Builds one page of the profile screen from the player held by the hosting MyInfoActivity. The
 * "page" argument picks one of four layouts: personal data, address, phone numbers or sport data.
 * The matching branch copies the profile values into that layout's text views. Optional address
 * lines are hidden when empty. On the sport page a member badge, when present, overrides the
 * levels and member ID taken from the profile.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;

import java.util.Locale;

/**
 * Fragment for a single page (screen) of myInfo
 */
public class MyInfoPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Get the page number from the arguments
        Bundle data = getArguments();
        // A missing "page" key reads as 0, the personal page.
        int page = data.getInt("page");

        // Inflate the layout for the page
        View view = null;
        // Casts the host to MyInfoActivity, so this fragment works only inside that activity; the
        // player is read again on every view creation.
        MyInfoActivity activity = (MyInfoActivity) getActivity();
        LoginProfile player = activity.player;
        // Page values other than 0 to 3 match no case, so the method returns null.
        switch (page) {
            case 0:
                // Personal tab
                view = inflater.inflate(R.layout.activity_profile_myinfo_personal,
                        container, false);

                ((TextView) view.findViewById(R.id.firstname)).setText(player.getFirstName());

                ((TextView) view.findViewById(R.id.middlename)).setText(player.getMiddleName());

                ((TextView) view.findViewById(R.id.lastname)).setText(player.getLastName());

                ((TextView) view.findViewById(R.id.gender)).setText(DateFormatter.formatGender(player.getGender(), getActivity()));

                ((TextView) view.findViewById(R.id.birthdate)).setText(DateFormatter.formatDate(player.getBirthDate()));
                break;
            case 1:
                // Address tab
                view = inflater.inflate(R.layout.activity_profile_myinfo_address,
                        container, false);

                TextView tv;

                // The first address line is filled only when it is non-empty; its row stays
                // visible either way, unlike the second and third lines below.
                if(TextUtils.isEmpty(player.getAddress()) == false) {
                    tv = (TextView) view.findViewById(R.id.address);
                    tv.setText(player.getAddress());
                }

                // The second and third address lines each hide their whole table row when empty,
                // so no blank row shows.
                TableRow tr = (TableRow) view.findViewById(R.id.address2Row);
                if(TextUtils.isEmpty(player.getAddress2()) == false){
                    tv = (TextView) view.findViewById(R.id.address2);
                    tv.setText(player.getAddress2());
                } else {
                    tr.setVisibility(View.GONE);
                }

                tr = (TableRow) view.findViewById(R.id.address3Row);
                // The text view is looked up before the check here, but it is written only when
                // the value is non-empty.
                tv = (TextView) view.findViewById(R.id.address3);
                if(TextUtils.isEmpty(player.getAddress3()) == false) {
                    tv.setText(player.getAddress3());
                } else {
                    tr.setVisibility(View.GONE);
                }

                tv = (TextView) view.findViewById(R.id.postalcode);
                // A null postal code, city or state is shown as empty text.
                tv.setText((player.getPostalCode() == null) ? "" : player.getPostalCode());

                tv = (TextView) view.findViewById(R.id.city);
                tv.setText((player.getCity() == null) ? "" : player.getCity());

                tv = (TextView) view.findViewById(R.id.state);
                tv.setText((player.getState() == null) ? "" : player.getState());

                tv = (TextView) view.findViewById(R.id.country);
                if (player.getCountryCode() != null) {
                    // The lowercased country value is looked up as a string resource name in the
                    // app package; a value with no such resource (0) leaves the country empty.
                    int countryId = getResources().getIdentifier(player.getCountryCode().toLowerCase(Locale.US),"string", getActivity().getPackageName());
                    if (countryId > 0) tv.setText(getString(countryId));
                }
                break;
            case 2:
                // Contact tab
                view = inflater.inflate(R.layout.activity_profile_myinfo_contact,
                        container, false);

                ((TextView) view.findViewById(R.id.phonehome)).setText(player.getPhoneHome());

                ((TextView) view.findViewById(R.id.phonework)).setText(player.getPhoneWork());

                ((TextView) view.findViewById(R.id.phonemobile)).setText(player.getPhoneMobile());
                break;
            case 3:
                // Sport tab
                view = inflater.inflate(R.layout.activity_profile_myinfo_sport,
                        container, false);

                // UI Controls for sport, member id, club and single / double / mixed levels
                TextView associationTv = ((TextView) view.findViewById(R.id.sport));
                TextView memberIDTv = ((TextView) view.findViewById(R.id.memberid));
                TextView clubTv = ((TextView) view.findViewById(R.id.club));
                TextView singleTv = ((TextView) view.findViewById(R.id.singlelevel));
                TextView doubleTv = ((TextView) view.findViewById(R.id.doublelevel));
                TextView mixedTv = ((TextView) view.findViewById(R.id.mixedlevel));

                // Set current data from profile
                associationTv.setText(DateFormatter.formatSport(player.getSportId(), getActivity()));
                // Member ID and club name come from the profile first; a member badge below
                // replaces the member ID and the three levels.
                memberIDTv.setText(player.getMemberId());
                clubTv.setText(player.getClubName());

                // Levels are formatted with the sport ID before any badge check; the badge branch
                // below overwrites this text.
                singleTv.setText(DateFormatter.formatLevel(player.getSportId(), player.getSingleLevel()));
                doubleTv.setText(DateFormatter.formatLevel(player.getSportId(), player.getDoubleLevel()));
                mixedTv.setText(DateFormatter.formatLevel(player.getSportId(), player.getMixedLevel()));

                // Hide sport and levels when a badge code is set but there is no member badge
                if(!TextUtils.isEmpty(player.getBadgeCode()) && player.getMemberBadge() == null) {
                    // Only the sport and the three level views are hidden; member ID and club stay
                    // shown.
                    associationTv.setVisibility(View.GONE);
                    doubleTv.setVisibility(View.GONE);
                    singleTv.setVisibility(View.GONE);
                    mixedTv.setVisibility(View.GONE);
                }

                // If we have a member badge we need to use the data from it
                if (player.getMemberBadge() != null){
                    singleTv.setText(player.getMemberBadge().getSingleLevel());
                    doubleTv.setText(player.getMemberBadge().getDoubleLevel());
                    mixedTv.setText(player.getMemberBadge().getMixedLevel());
                    memberIDTv.setText(player.getMemberBadge().getMemberId());
                    singleTv.setVisibility(View.VISIBLE);
                    doubleTv.setVisibility(View.VISIBLE);
                    mixedTv.setVisibility(View.VISIBLE);
                }
                break;
        }

        return view;
    }
}
