/*
 * Shows a grid of news categories with the current one selected. newInstance packs the list and
 * index into the fragment's arguments, and onCreate reads them back. onCreateView binds the
 * GridView and fills it through CategoryAdapter. Each tap posts the whole list and the tapped
 * position as an EventBus event through CategoryEventPresenterImpl.
 */
package dskb.cn.dskbandroidphone.layout;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.adapter.CategoryAdapter;
import dskb.cn.dskbandroidphone.eventbus.presenter.CategoryEventPresenter;
import dskb.cn.dskbandroidphone.eventbus.presenter.CategoryEventPresenterImpl;
import dskb.cn.dskbandroidphone.model.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class HZNewsCategoriesFragment extends Fragment {

    /**
     * These argument keys must match between newInstance and onCreate.
     */
    private static final String ARG_CATEGORY_LIST = "categoryList";
    private static final String ARG_CURRENT_INDEX = "currentIndex";

    private List<CategoryEntity> mCategoryList;
    private int mCurrentIndex;
    private CategoryEventPresenter categoryEventPresenter;

    @BindView(R.id.gridCategoriesView) GridView gridCategoriesView;


    /**
     * The cast needs categoryList to be an ArrayList at runtime; any other List type throws
     * ClassCastException here.
     */
    public static HZNewsCategoriesFragment newInstance(List<CategoryEntity> categoryList, int currentIndex) {
        HZNewsCategoriesFragment fragment = new HZNewsCategoriesFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CATEGORY_LIST, (ArrayList<? extends Parcelable>) categoryList);
        args.putInt(ARG_CURRENT_INDEX, currentIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mCategoryList stays null and mCurrentIndex stays 0, and both are
        // handed to the adapter that way.
        if (getArguments() != null) {
            mCategoryList = getArguments().getParcelableArrayList(ARG_CATEGORY_LIST);
            mCurrentIndex = getArguments().getInt(ARG_CURRENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        // This must run before gridCategoriesView is used, because the field is null until binding
        // fills it.
        ButterKnife.bind(this, view);
        categoryEventPresenter = new CategoryEventPresenterImpl();
        CategoryAdapter adapter = new CategoryAdapter(getContext(), mCategoryList);
        gridCategoriesView.setAdapter(adapter);
        // setSelection scrolls to the current index. setItemChecked marks that item only when the
        // grid has a choice mode enabled.
        gridCategoriesView.setSelection(mCurrentIndex);
        gridCategoriesView.setItemChecked(mCurrentIndex, true);
        gridCategoriesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Posts the tapped position with the full list. mCurrentIndex is not updated here,
                // so any new selection is left to the event's subscribers.
                categoryEventPresenter.showCategoryGridViewEvent(mCategoryList, position);
            }
        });
        return view;
    }

}
