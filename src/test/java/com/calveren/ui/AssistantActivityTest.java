package com.calveren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.entity.PrdTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The assistant lists the server's products for the amount and the chosen types, fetches
 * again when a type is toggled, and a tap opens the product's React Native page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AssistantActivityTest {

    @Test
    public void productsFollowAmountAndTypesAndTapOpensProductPage() {
        ArrayList<PrdTypeEntity.PrdTypeListBean> prd = new ArrayList<>();
        for (String type : new String[]{"A", "B", "C", "D"}) {
            PrdTypeEntity.PrdTypeListBean bean = new PrdTypeEntity.PrdTypeListBean();
            bean.setPrdType(type);
            bean.setPrdTypeNm(type);
            prd.add(bean);
        }
        Intent intent = new Intent(MainApplication.getContext(), AssistantActivity.class)
                .putExtra("amt", "50000").putExtra("min", 1000).putExtra("max", 200000)
                .putExtra("inc", 1000).putExtra("prd", prd);
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class, intent).setup().get();
        assertEquals("50,000", ((TextView) assistant.findViewById(R.id.tv_money)).getText().toString());
        final RecyclerView types = assistant.findViewById(R.id.rv_selects);
        final RecyclerView list = assistant.findViewById(R.id.rv_list);

        // All types: the four products lending at least 50,000 yuan.
        TestEnv.waitFor(() -> list.getChildCount() == 4 && types.getChildCount() == 4);
        assertEquals("信用快贷", name(list, 0));
        assertEquals("50000.00元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_prdAmt)).getText().toString());

        // Choosing B leaves the car loan only; adding A brings back the two A products.
        types.getChildAt(1).performClick();
        TestEnv.waitFor(() -> list.getChildCount() == 1);
        assertEquals("车主贷", name(list, 0));
        types.getChildAt(0).performClick();
        TestEnv.waitFor(() -> list.getChildCount() == 3);

        list.getChildAt(0).performClick();
        Intent rn = shadowOf(assistant).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), rn.getComponent().getClassName());
        Bundle props = MainApplication.getBundle();
        assertEquals("ProductIntro", props.getString("rnInitPage"));
        String params = props.getString("rnInitParams");
        assertTrue(params, params.contains("\"prdNo\":\"P001\"") && params.contains("\"prdLoanAmt\":\"5000000\"")
                && params.contains("\"prdType\":\"A\""));

        // A reply with no result empties the list on screen too.
        assistant.getPrdList(null);
        TestEnv.waitFor(() -> list.getChildCount() == 0);
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_prdName)).getText().toString();
    }
}
